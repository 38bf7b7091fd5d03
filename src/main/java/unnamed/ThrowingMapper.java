package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;

@FunctionalInterface
public interface ThrowingMapper<@NonNull T, @NonNull R> {
    
    /**
     * Receives the Observable itself rather than a T, and declares no checked exceptions.
     */
    R apply(@NonNull Observable<T> self);
}
