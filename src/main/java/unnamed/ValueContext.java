package unnamed;

import javassist.bytecode.ConstPool;

/**
 * The constant pool that the annotation values and writers index into: a javassist ConstPool, with
 * the member names those files call.
 */
public class ValueContext {

    private final ConstPool pool;

    public ValueContext(ConstPool pool) {
        this.pool = pool;
    }

    public short getShort(int index) {
        // The cast keeps only the low 16 bits: an integer entry of 70000 reads as 4464.
        return (short) pool.getIntegerInfo(index);
    }

    public String getString(int index) {
        return pool.getUtf8Info(index);
    }

    public int encodeString(String value) {
        // Each add method returns the pool index of the entry, which is what callers write out.
        return pool.addUtf8Info(value);
    }

    public int encode(int value) {
        return pool.addIntegerInfo(value);
    }

    public int encode(long value) {
        return pool.addLongInfo(value);
    }

    public int encode(float value) {
        return pool.addFloatInfo(value);
    }

    public int encode(double value) {
        return pool.addDoubleInfo(value);
    }
}
