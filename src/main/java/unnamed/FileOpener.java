package unnamed;

public interface FileOpener {
    /**
     * Receives one FileSelector selection whose files are to be opened.
     */
    void openFiles(FileSelector.Selection source);
}
