/*
 * Quit handler whose constructor and both methods throw what FileOps.unsupported() returns, so
 * construction never completes.
 */
package unnamed;

public class QuitHandler {

    QuitHandler() {
        throw FileOps.unsupported();
    }

    /**
     * Perform a quit.
     */
    public void performQuit() {
        throw FileOps.unsupported();
    }

    /**
     * Cancel a quit.
     */
    public void cancelQuit() {
        throw FileOps.unsupported();
    }
}
