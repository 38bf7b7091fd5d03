package unnamed;

import com.thoughtworks.xstream.converters.ErrorWriter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.ReaderWrapper;

/**
 * XStream's reader wrapper, where begin, finish and describe stand for moveDown, moveUp and
 * appendErrors, so overriding them changes what the reader does.
 */
public abstract class BaseHandler extends ReaderWrapper {

    protected BaseHandler(HierarchicalStreamReader reader) {
        super(reader);
    }

    public void begin() {
        super.moveDown();
    }

    public void finish() {
        super.moveUp();
    }

    public void describe(ErrorWriter errors) {
        super.appendErrors(errors);
    }

    public String getText() {
        return getNodeName();
    }

    @Override
    public void moveDown() {
        begin();
    }

    @Override
    public void moveUp() {
        finish();
    }

    @Override
    public void appendErrors(ErrorWriter errors) {
        describe(errors);
    }
}
