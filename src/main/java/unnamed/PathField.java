package unnamed;

import com.thoughtworks.xstream.converters.ErrorWriter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

/**
 * Source text is set on construction and again on each begin, and cleared after finish.
 */
public class PathField extends BaseHandler {

    public PathField(HierarchicalStreamReader context, SourceRef source) {
        super(context);
        this.source = source;
        source.setText(getText());
    }

    public void begin() {
        super.begin();
        source.setText(getText());
    }

    public void finish() {
        super.finish();
        source.clear();
    }

    public void describe(final ErrorWriter errors) {
        errors.add("path", source.getPath().toString());
        super.describe(errors);
    }

    private final SourceRef source;
}
