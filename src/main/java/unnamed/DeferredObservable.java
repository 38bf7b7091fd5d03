package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import java.util.Objects;

/**
 * Observable that obtains its source from a supplier each time an observer subscribes.
 *
 * @param <T> the type of the emitted observable data
 */
public final class DeferredObservable<T> extends Observable<T> {

    final Supplier<? extends ObservableSource<? extends T>> supplier;

    /**
     * Constructs a DeferredObservable with the given supplier.
     *
     * @param supplier the supplier to construct the Source returned by {@link #subscribeActual(Observer)}
     */
    public DeferredObservable(Supplier<? extends ObservableSource<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // The supplier runs on every subscribe call, so each observer gets its own source.
        ObservableSource<? extends T> source;

        try {
            // A null result becomes a NullPointerException and is handled like any supplier
            // failure.
            source = Objects.requireNonNull(supplier.get(), "The supplier returned a null ObservableSource");
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            // On failure the observer receives only this error, and nothing is subscribed.
            EmptyDisposable.error(t, observer);
            return;
        }

        source.subscribe(observer);
    }
}
