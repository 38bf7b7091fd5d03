package unnamed;

/**
 * Callbacks for screen wake and sleep transitions, each given the monitor's session.
 */
public interface ScreenStateListener extends Listener {

    void screenAwoke(ScreenMonitor.Session session);

    void screenAboutToSleep(ScreenMonitor.Session session);
}
