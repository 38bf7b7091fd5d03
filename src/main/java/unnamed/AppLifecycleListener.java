/*
 * Callback contract for app foreground and background transitions, each receiving a com.apple.eawt
 * AppForegroundEvent.
 */
package unnamed;

import com.apple.eawt.AppEvent;

public interface AppLifecycleListener extends EventMarker {

    void appRaisedToForeground(AppEvent.AppForegroundEvent state);

    void appMovedToBackground(AppEvent.AppForegroundEvent state);
}
