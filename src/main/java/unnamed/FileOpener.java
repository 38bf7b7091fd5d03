package unnamed;

import com.apple.eawt.AppEvent;

public interface FileOpener {
    /**
     * Receives one open-files event whose files are to be opened.
     */
    void openFiles(AppEvent.OpenFilesEvent source);
}
