/*
 * Decides what happens when the AWT window holding a component is asked to close. attach registers
 * a listener on the window AWTMisc finds for the component, and detach removes it so attach can
 * run again. On a closing event the listener reads the current close mode and runs the dispose
 * action for DISPOSE_ON_CLOSE, otherwise the close action if one exists. Until a mode is set, the
 * mode comes from AWTMisc for the component. One lock guards the window, mode and flag.
 */
package unnamed;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import com.jogamp.nativewindow.WindowClosingProtocol;

import jogamp.nativewindow.awt.AWTMisc;

public class WindowCloseGuard
        implements WindowClosingProtocol {
    private final Component component;
    /**
     * The dispose action is run without a null check, while the close action may be null.
     */
    private final Runnable disposeAction, closeAction;
    private final Object lock = new Object();
    private WindowClosingMode closeOperation = WindowClosingMode.DISPOSE_ON_CLOSE;
    // set once a close operation has been given explicitly
    private boolean closed = false;

    public WindowCloseGuard(Component component,
                             Runnable disposeAction,
                             Runnable closeAction) {
        this.component = component;
        this.window = null;
        this.disposeAction = disposeAction;
        this.closeAction = closeAction;
    }

    class WindowClosingListener
            extends WindowAdapter {

        @Override
        public void windowClosing(WindowEvent event) {
            // The mode is read when the event arrives, so a mode set after attach applies to the
            // next close.
            WindowClosingMode o = getDefaultCloseOperation();
            if (WindowClosingMode.DISPOSE_ON_CLOSE
                    == o) {
                disposeAction.run();
            }
            else if (null != closeAction) {
                closeAction.run();
            }
        }
    }

    private Window window;
    WindowListener closingListener = new WindowClosingListener();

    public final boolean attach()
            throws IllegalStateException {
        synchronized (lock) {
            if (null != window) {
                // A second attach without a detach in between throws.
                throw new IllegalStateException("WindowClosingListener already set");
            }
            this.window = AWTMisc.getWindow(component);
            if (null != window) {
                window.addWindowListener(closingListener);
            }
            else {
                // If no window is found, window stays null, so attach can be retried later.
                return false;
            }
            return true;
        }
    }

    public final boolean detach() {
        synchronized (lock) {
            if (null != window) {
                window.removeWindowListener(closingListener);
                window = null;
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final WindowClosingMode getDefaultCloseOperation() {
        synchronized (lock) {
            if (closed) {
                return closeOperation;
            }
        }
        // This runs outside the lock, since it reads no field of this object.
        return AWTMisc.getNWClosingOperation(component);
    }

    @Override
    public final WindowClosingMode setDefaultCloseOperation(WindowClosingMode closeOperation) {
        WindowClosingMode previous;
        synchronized (lock) {
            // The first call returns the initial DISPOSE_ON_CLOSE, even if
            // getDefaultCloseOperation had reported another mode from AWTMisc.
            previous = this.closeOperation;
            this.closeOperation = closeOperation;
            closed = true;
        }
        return previous;
    }
}
