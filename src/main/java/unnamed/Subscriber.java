/*
 * Callbacks for an item-free source: the upstream Disposable, completion, or a non-null error.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

public interface Subscriber {

    void onSubscribe(@NonNull Disposable upstream);

    void onComplete();

    void onError(@NonNull Throwable exceptionVariable);

}
