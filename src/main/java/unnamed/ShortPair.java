/*
 * Holds two mutable short values behind the ShortPairView interface and supports Java
 * serialization. The setters change this instance and return it for chaining, and withFirst and
 * withSecond delegate to them, so they alter this object too.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public class ShortPair implements ShortPairView, Serializable {
    private static final long serialVersionUID = 0L;

    public static ShortPair of(short first, short second) {
        return new ShortPair(first, second);
    }

    protected short first;
    protected short second;

    public ShortPair(short first, short second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public short getFirst() {
        return this.first;
    }

    public ShortPair setFirst(short first) {
        this.first = first;
        return this;
    }

    @Override
    public short getSecond() {
        return this.second;
    }

    public ShortPair setSecond(short second) {
        this.second = second;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof ShortPairView) {
            return this.first == ((ShortPairView) o).getFirst() &&
                   this.second == ((ShortPairView) o).getSecond();
        }
        // The shorts are boxed to Short here, so a Pair matches only if its components are Short
        // objects with equal values; an Integer 1 does not equal a Short 1.
        if (o instanceof Pair) {
            return Objects.equals(this.first, ((Pair<?, ?>) o).getFirst()) &&
                   Objects.equals(this.second, ((Pair<?, ?>) o).getSecond());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example <1,2> hashes to 1*19+2 = 21; the hash follows the current fields, so
        // changing them while the pair sits in a hash collection breaks lookups.
        return this.first * 19 + this.second;
    }

    @Override
    public String toString() {
        return "<" + getFirst() + "," + getSecond() + ">";
    }

    @Override
    public ShortPairView withFirst(short first) {
        return setFirst(first);
    }

    @Override
    public ShortPairView withSecond(short second) {
        return setSecond(second);
    }
}
