package unnamed;

public final class NeverObservable extends Observable<Object> {
    public static final NeverObservable INSTANCE = new NeverObservable();

    @Override
    protected void intercept(Observer3<? super Object> observer3) {
        // Only onSubscribe is delivered; no item, error or completion ever follows.
        observer3.onSubscribe(ErrorEmitter.NEVER);
    }
}
