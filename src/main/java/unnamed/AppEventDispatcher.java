package unnamed;

import com.apple.eawt.AppEvent;

/**
 * Adds dispatch and accept, each taking one AppEvent, to EventMarker.
 */
public interface AppEventDispatcher extends EventMarker {
    // dispatch Event e
    void dispatch(AppEvent e);
    // accept Event e
    void accept(AppEvent e);
}
