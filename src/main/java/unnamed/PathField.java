/*
 * Wraps a stream reader so a PathTracker mirrors its position, pushing each entered node's name
 * and popping on exit, which lets appendErrors report the current path.
 */
package unnamed;

import com.thoughtworks.xstream.converters.ErrorWriter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.ReaderWrapper;
import com.thoughtworks.xstream.io.path.PathTracker;

/**
 * Source text is set on construction and again on each moveDown, and cleared after moveUp.
 */
public class PathField extends ReaderWrapper {

    public PathField(HierarchicalStreamReader context, PathTracker source) {
        super(context);
        this.source = source;
        source.pushElement(getNodeName());
    }

    public void moveDown() {
        super.moveDown();
        // Pushed after super.moveDown so getNodeName returns the child's name, not the parent's.
        source.pushElement(getNodeName());
    }

    public void moveUp() {
        super.moveUp();
        source.popElement();
    }

    public void appendErrors(final ErrorWriter errors) {
        // Added before delegating, so the path precedes the wrapped reader's entries.
        errors.add("path", source.getPath().toString());
        super.appendErrors(errors);
    }

    private final PathTracker source;
}
