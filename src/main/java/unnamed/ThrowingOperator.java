/*
 * Maps a downstream Subscriber to a non-null Subscriber; apply may throw any Throwable.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface ThrowingOperator{

    @NonNull Subscriber apply(@NonNull Subscriber downstream) throws Throwable;

}
