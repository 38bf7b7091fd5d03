package unnamed;

/**
 * Устаревшая заглушка: конструктор и все методы бросают исключение.
 */
@Deprecated
public class LegacyHandler implements Handler {
    /**
     * Throwing here means no instance of this class or any subclass can ever be built, because
     * every subclass constructor must call this one.
     */
    public LegacyHandler() {
        throw StubErrors.notSupported();
    }

    @Deprecated
    public void process(Payload value) {
        // Every method fails the same way, with no side effects first.
        throw StubErrors.notSupported();
    }

    @Deprecated
    public void handle(Payload value) {
        throw StubErrors.notSupported();
    }

    @Deprecated
    public void dispatch(Payload value) {
        throw StubErrors.notSupported();
    }

    @Deprecated
    public void execute(Payload value) {
        throw StubErrors.notSupported();
    }

    @Deprecated
    public void perform(Payload value) {
        throw StubErrors.notSupported();
    }

    @Deprecated
    public void apply(Payload value) {
        throw StubErrors.notSupported();
    }

    @Deprecated
    public void invoke(Payload value) {
        throw StubErrors.notSupported();
    }
}
