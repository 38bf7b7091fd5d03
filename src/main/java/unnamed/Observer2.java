/*
 * Callback contract for receiving non-null items, a non-null error, or a completion signal.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

public interface Observer2<@NonNull T> {
    
    void onNext(@NonNull T data);
    
    void onError(@NonNull Throwable error);
    
    void onComplete();
}
