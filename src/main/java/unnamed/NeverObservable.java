/*
 * An Observable that never signals an item, error or completion; each subscriber only receives a
 * placeholder disposable.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class NeverObservable extends Observable<Object> {
    public static final NeverObservable INSTANCE = new NeverObservable();

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        // The Rx protocol requires onSubscribe first; nothing follows it, so subscribers wait
        // indefinitely.
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
