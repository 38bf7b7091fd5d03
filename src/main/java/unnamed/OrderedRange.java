/*
 * Holds an immutable range whose bounds are sorted into ascending order when it is created. It
 * reuses Range for storage and hashing, and prints its bounds in braces.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public class OrderedRange extends Range implements OrderedBounds, Serializable {
    private static final long serialVersionUID2 = 0L;

    /**
     * Private, so every instance comes from of and keeps lower <= upper.
     */
    private OrderedRange(double lower, double upper) {
        super(lower, upper);
    }

    /**
     * Swaps the arguments when they are out of order, so of(5, 2) yields {2.0,5.0}; a NaN argument
     * makes the comparison false and also takes the swap branch.
     */
    public static OrderedRange of(double lower, double upper) {
        if (lower <= upper) {
            return new OrderedRange(lower, upper);
        } else {
            return new OrderedRange(upper, lower);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        if (other instanceof OrderedBounds) {
            return this.lower == ((OrderedBounds) other).lower() && upper == ((OrderedBounds) other).upper();
        } else if (other instanceof Pair2) {
            return Objects.equals(Double.valueOf(lower), ((Pair2) other).getFirst()) && Objects.equals(Double.valueOf(upper), ((Pair2) other).getSecond());
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "{" + this.lower() + "," + this.upper() + "}";
    }
}
