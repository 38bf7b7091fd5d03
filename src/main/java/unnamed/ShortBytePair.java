/*
 * Holds a mutable pair of a short and a byte. The setters change the pair in place and return it,
 * so calls can be chained. Equality compares the raw values against any ShortBytePairView, and
 * compares boxed values against a Pair2's first and second elements.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * Pair of a 16 bit integer and a 8 bit integer.
 */
public class ShortBytePair implements ShortBytePairView, Serializable {

    private static final long SERIAL_VERSION = 0L;

    /**
     * 16 bit integer 
     */
    protected short shortValue;
    /**
     * 8 bit integer 
     */
    protected byte byteValue;

    /**
     * Constructs a new pair with given elements.
     */
    public ShortBytePair(final short shortValue, final byte byteValue) {
        this.shortValue = shortValue;
        this.byteValue = byteValue;
    }

    /**
     * Constructs a new pair with given elements.
     */
    public static ShortBytePair of(final short shortValue, final byte byteValue) {
        return new ShortBytePair(shortValue, byteValue);
    }

    /**
     * {@inheritDoc}
     * @see ShortBytePairView#getShort()
     */
    @Override
    public short getShort() {
        return shortValue;
    }

    /**
     * {@inheritDoc}
     * @see ShortBytePairView#setShort(short)
     */
    @Override
    public ShortBytePair setShort(final short shortValue) {
        // Returns this object, not a copy, so chained setters all change the same pair.
        this.shortValue = shortValue;
        return this;
    }

    /**
     * {@inheritDoc}
     * @see ShortBytePairView#getByte()
     */
    @Override
    public byte getByte() {
        return byteValue;
    }

    /**
     * {@inheritDoc}
     * @see ShortBytePairView#setByte(byte)
     */
    @Override
    public ShortBytePair setByte(final byte byteValue) {
        this.byteValue = byteValue;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof ShortBytePairView) {
            return this.shortValue == ((ShortBytePairView) o).getShort()
                    && this.byteValue == ((ShortBytePairView) o).getByte();
        }
        if (o instanceof Pair2) {
            // Short.equals only matches another Short, so a Pair2 holding Integer 3 and Byte 1
            // does not equal the pair <3,1>.
            return Objects.equals(Short.valueOf(this.shortValue), ((Pair2) o).getFirst())
                    && Objects.equals(Byte.valueOf(this.byteValue), ((Pair2) o).getSecond());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, short 2 and byte 5 give 2*19+5 = 43; a negative byte such as -1 lowers the
        // sum to 37.
        return this.shortValue * 19 + this.byteValue;
    }

    @Override
    public String toString() {
        // Uses the getters, so a subclass that overrides them changes the text, e.g. <3,-1>.
        return "<" + getShort() + "," + getByte() + ">";
    }
}
