package unnamed;

import com.thoughtworks.xstream.io.path.PathTracker;

/**
 * XStream's path tracker: setText enters an element, clear leaves it.
 */
public class SourceRef extends PathTracker {

    public void setText(String name) {
        pushElement(name);
    }

    public void clear() {
        popElement();
    }
}
