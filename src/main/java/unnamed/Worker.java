/*
 * Declares an abstract base with six abstract operations and no fields, so subclasses supply all
 * behaviour and any state.
 */
package unnamed;

public abstract class Worker {

    public abstract void transfer(int startPos, byte[] buf, int offset, boolean sync);

    public abstract void remove();

    public abstract void configure(int from, int to);

    public abstract void setLevel(int level);

    public abstract void setMode(int mode);

    public abstract void stop();
}
