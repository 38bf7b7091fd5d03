package unnamed;

@FunctionalInterface
public interface ThrowingMapper<@NonNull T, @NonNull R> {
    
    /**
     * Receives the Emitter2 itself rather than a T, and declares no checked exceptions.
     */
    R apply(@NonNull Emitter2<T> self);
}
