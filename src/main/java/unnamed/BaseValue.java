/*
 * Forwards each writer call to the wrapped target, held in a protected field that subclasses can
 * reach and replace.
 */
package unnamed;

/**
 * Passes every call on to the wrapped writer.
 */
public class BaseValue implements ValueContext2 {

    protected ValueContext2 target;

    protected BaseValue(ValueContext2 target) {
        this.target = target;
    }

    public void setValue(String name) {
        target.setValue(name);
    }

    public void setValue(String name, Class type) {
        target.setValue(name, type);
    }

    public void close() {
        target.close();
    }

    /**
     * Returns the target's own target, not the wrapped target itself.
     */
    public ValueContext2 getTarget() {
        return target.getTarget();
    }
}
