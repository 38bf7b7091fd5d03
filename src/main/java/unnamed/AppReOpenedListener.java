/*
 * Callback interface for the macOS app-reopened event from com.apple.eawt.
 */
package unnamed;

import com.apple.eawt.AppEvent;

public interface AppReOpenedListener
        extends EventMarker {

    void appReOpened(AppEvent.AppReOpenedEvent host);

}
