/*
 * Holds a mutable pair of doubles (real and imaginary parts) and exposes them through Range2 as
 * the lower and upper bounds. Setters change the object in place and return it for chaining.
 * Equality compares by value against a Range2 or a Pair2.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

// Contains a complex number
public class Complex
    implements Range2, Serializable {

    private static final long serialVersionUID = 0L;

    protected double real;
    protected double imaginary;

    public Complex(final double real, final double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    public static Complex of(final double real, final double imaginary) {
        return new Complex(real, imaginary);
    }

    @Override
    public double lower() {
        return this.real;
    }

    public Complex setReal(final double real) {
        this.real = real;
        return this;
    }

    @Override
    public double upper() {
        return this.imaginary;
    }

    public Complex setImaginary(final double imaginary) {
        this.imaginary = imaginary;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) return false;

        // Primitive == means a NaN part never matches, while 0.0 and -0.0 count as equal.
        if (o instanceof Range2) return (this.real == ((Range2) o).lower()) && (this.imaginary == ((Range2) o).upper());

        // Objects.equals boxes each part, so this matches only when getFirst and getSecond return
        // Doubles equal to the parts.
        if (o instanceof Pair2) return Objects.equals(this.real, ((Pair2) o).getFirst()) && Objects.equals(this.imaginary, ((Pair2) o).getSecond());

        return false;
    }

    @Override
    public int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, so <-0.0,1.0> and <0.0,1.0>, equal under ==, share a
        // hash code.
        return Double.hashCode(this.real + 0.0)*19
                + Double.hashCode(this.imaginary + 0.0);
    }

    @Override
    public String toString() {
        return "<" + lower() + "," + upper() + ">";
    }

    @Override
    public Range2 setUpper(final double value) {
        return setImaginary(value);
    }

    @Override
    public Range2 setLower(final double value) {
        return setReal(value);
    }
}
