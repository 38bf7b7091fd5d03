/*
 * Holds two bytes in ascending order, since the private constructor leaves the factory as the only
 * way in, and treats any BytePairView with the same two values, or any Pair2 whose parts equal
 * them, as equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public class BytePair extends AbstractBytePair implements BytePairView, Serializable {
    private static final long serialVersionUID = 0L;

    private BytePair(byte first, byte second) {
        super(first, second);
    }

    // Orders the two values so the smaller one is stored first.
    public static BytePair of(byte first, byte second) {
        // Equal bytes take this branch, so of(3,3) gives {3,3} and of(5,2) gives {2,5}.
        if (first <= second) {
            return new BytePair(first, second);
        } else {
            return new BytePair(second, first);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null){
            return false;
        } else if (o instanceof BytePairView){
            return first==((BytePairView)o).getFirst() && second==((BytePairView)o).getSecond();
        } else if (o instanceof Pair2) {
            // Pair2 parts are compared with Objects.equals, not ==, so their types must match too.
            return Objects.equals(first,((Pair2)o).getFirst()) && Objects.equals(second,((Pair2)o).getSecond());
        }
        return false;
    }

    @Override
    public String toString() {
        return "{" + getFirst() + "," + getSecond() + "}";
    }
}
