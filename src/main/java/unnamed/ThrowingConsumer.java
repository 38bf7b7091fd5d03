/*
 * Consumer of one non-null value whose accept may throw any Throwable.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface ThrowingConsumer<@NonNull Upstream>{

    void accept(@NonNull Upstream upstream) throws Throwable;

}
