package unnamed;

/**
 * Source text is set on construction and again on each begin, and cleared after finish.
 */
public class PathField extends BaseHandler {

    public PathField(ParserContext context, SourceRef source) {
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

    public void describe(final Listener k) {
        k.add("path", source.getPath().toString());
        super.describe(k);
    }

    private final SourceRef source;
}
