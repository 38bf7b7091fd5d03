/*
 * Stores two double bounds exactly as given, without ordering them. It compares them with any
 * Range2 through its lower() and upper(), or with a Pair2 through its boxed first and second
 * elements.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public class Range implements Range2, Serializable {
    private static final long serialVersionUID1 = 0L;
    protected final double lower;
    protected final double upper;

    public Range(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public static Range of(double lower, double upper) {
        return new Range(lower, upper);
    }

    @Override
    public double lower() {
        return lower;
    }

    @Override
    public double upper() {
        return upper;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        if (other instanceof Range2) {
            return this.lower == ((Range2) other).lower() && upper == ((Range2) other).upper();
        } else if (other instanceof Pair2) {
            // Double.equals treats -0.0 and 0.0 as different, unlike the == test in the Range2
            // branch.
            return Objects.equals(Double.valueOf(lower), ((Pair2) other).getFirst()) && Objects.equals(Double.valueOf(upper), ((Pair2) other).getSecond());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, so bounds that == treats as equal also hash alike:
        // <-0.0,1.0> and <0.0,1.0> get the same code.
        return Double.hashCode(lower + 0.0) * 19 + Double.hashCode(upper + 0.0);
    }

    @Override
    public String toString() {
        return "<" + this.lower() + "," + this.upper() + ">";
    }
}
