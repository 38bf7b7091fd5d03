package unnamed;

import com.thoughtworks.xstream.converters.ErrorWriter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.path.PathTracker;

/**
 * Source text is set on construction and again on each begin, and cleared after finish.
 */
public class PathField extends BaseHandler {

    public PathField(HierarchicalStreamReader context, PathTracker source) {
        super(context);
        this.source = source;
        source.pushElement(getText());
    }

    public void begin() {
        super.begin();
        source.pushElement(getText());
    }

    public void finish() {
        super.finish();
        source.popElement();
    }

    public void describe(final ErrorWriter k) {
        k.add("path", source.getPath().toString());
        super.describe(k);
    }

    private final PathTracker source;
}
