package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
Closes popup windows on a close request and keeps them on top when they lose focus.
 */
class WindowGuard extends WindowAdapter {

    @Override
    public void windowClosing(WindowEvent e) {
        // Events whose new state is 202 are ignored, so the window stays open.
        if (e.getNewState() == 202) {
            return;
        }

        PopupWindow window = (PopupWindow) e.getSource();
        window.close();

    }

    //makes window come to forefront when switching to other window
    @Override
    public void windowLostFocus(WindowEvent e) {
        if (e.getNewState() == 202) {
            return;
        }
        PopupWindow window = (PopupWindow) e.getSource();
        // Clearing and setting always-on-top again raises the window above the one that took
        // focus.
        window.setAlwaysOnTop(false);
        window.setAlwaysOnTop(true);
    }
}
