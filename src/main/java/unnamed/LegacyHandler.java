/*
 * Ties EventMarker to Apple's ApplicationEvent type while making every path fail: the constructor
 * and each of the seven event methods throw whatever FileOps.unsupported() returns.
 */
package unnamed;

import com.apple.eawt.ApplicationEvent;

/**
 * Устаревшая заглушка: конструктор и все методы бросают исключение.
 */
@Deprecated
public class LegacyHandler implements EventMarker {
    public LegacyHandler() {
        // Throwing here means new LegacyHandler() never yields an object.
        throw FileOps.unsupported();
    }

    @Deprecated
    public void process(ApplicationEvent value) {
        // With no throws clause declared, the value thrown here must be unchecked, and the event
        // argument is never read.
        throw FileOps.unsupported();
    }

    @Deprecated
    public void handle(ApplicationEvent value) {
        throw FileOps.unsupported();
    }

    @Deprecated
    public void dispatch(ApplicationEvent value) {
        throw FileOps.unsupported();
    }

    @Deprecated
    public void execute(ApplicationEvent value) {
        throw FileOps.unsupported();
    }

    @Deprecated
    public void perform(ApplicationEvent value) {
        throw FileOps.unsupported();
    }

    @Deprecated
    public void apply(ApplicationEvent value) {
        throw FileOps.unsupported();
    }

    @Deprecated
    public void invoke(ApplicationEvent value) {
        throw FileOps.unsupported();
    }
}
