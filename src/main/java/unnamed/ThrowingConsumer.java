package unnamed;

@FunctionalInterface
public interface ThrowingConsumer{

    /**
     * Declared to throw Throwable, so callers must catch or declare it.
     */
    void accept(@NonNull Upstream upstream) throws Throwable;

}
