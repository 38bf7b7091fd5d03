package unnamed;

public class QuitHandler {

    /**
     * Every constructor and method throws, so no instance here can perform or cancel a quit.
     */
    QuitHandler() {
        throw Stubs.unsupported();
    }

    /**
     * Perform a quit.
     */
    public void performQuit() {
        throw Stubs.unsupported();
    }

    /**
     * Cancel a quit.
     */
    public void cancelQuit() {
        throw Stubs.unsupported();
    }
}
