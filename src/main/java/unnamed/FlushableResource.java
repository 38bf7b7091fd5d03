package unnamed;

import java.util.List;

/**
 * A writer that builds documents: the top-level items it made, plus flush and close.
 */
public interface FlushableResource {

    void flush();

    void close();

    List getItems();
}
