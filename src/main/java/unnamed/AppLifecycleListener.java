package unnamed;

/**
 * Callback pair for the app switching between foreground and background.
 */
public interface AppLifecycleListener extends ApplicationListener {

    void appRaisedToForeground(AppStateInfo state);

    void appMovedToBackground(AppStateInfo state);
}
