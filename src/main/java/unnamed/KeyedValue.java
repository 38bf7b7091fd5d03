package unnamed;

import com.thoughtworks.xstream.io.path.PathTracker;

public class KeyedValue extends BaseValue {

    public KeyedValue(ValueContext2 context, PathTracker source) {
        super(context);

        // Decided once here; both setValue overloads cast the innermost writer to ValueWrapper
        // whenever this is true.
        wrapped = context.getTarget() instanceof ValueWrapper;
        this.source = source;
    }

    public void setValue(String value) {
        // The source gets the mapped text when the target is wrapped; the base class always gets the raw value.
        source.pushElement(wrapped ? ((ValueWrapper)this.target.getTarget()).getMapper().encodeNode(value) : value);
        super.setValue(value);
    }

    public void setValue(String value, Class klass) {
        // Same mapping rule as the one-argument overload; keep the two in step.
        source.pushElement(wrapped ? ((ValueWrapper)this.target.getTarget()).getMapper().encodeNode(value) : value);
        super.setValue(value, klass);
    }

    public void close() {
        super.close();
        source.popElement();
    }

    private final boolean wrapped;
    private final PathTracker source;
}
