package unnamed;

import com.apple.eawt.AppEvent;

/**
 * Callbacks for screen wake and sleep transitions, each given the screen-sleep event.
 */
public interface ScreenStateListener extends EventMarker {

    void screenAwoke(AppEvent.ScreenSleepEvent event);

    void screenAboutToSleep(AppEvent.ScreenSleepEvent event);
}
