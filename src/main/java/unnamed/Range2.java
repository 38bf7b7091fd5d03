/*
 * Models a range as two doubles, lower and upper, on top of the generic Pair2 view.
 * Implementations supply lower() and upper(), and unless overridden every getter here reaches one
 * of them. Unless overridden, every setter-style method ends in setLower or setUpper, which throw.
 * Pair2's first maps to lower and second to upper, with Object values cast to Double. A Range can
 * be built with of, and comparator orders by lower, then upper.
 */
package unnamed;

import java.util.Comparator;

public interface Range2 extends Pair2 {

    double lower();

    @Deprecated
    default Double lowerBoxed() {
        return lower();
    }

    // Unsupported unless an implementation overrides it.
    default Range2 setLower(final double value) {
        // Because withLower, replaceLower and the Pair2 first-setters all land here, each of them
        // throws too unless an implementation overrides this or the caller.
        throw new UnsupportedOperationException();
    }

    @Deprecated
    default Range2 setLower(final Double value) {
        // A null argument fails with NullPointerException on unboxing before reaching the
        // primitive overload.
        return setLower(value.doubleValue());
    }

    default double lowerValue() {
        return lower();
    }

    @Deprecated
    default Double lowerValueBoxed() {
        return lowerValue();
    }

    default Range2 withLower(final double value) {
        return setLower(value);
    }

    @Deprecated
    default Range2 withLower(final Double value) {
        return withLower(value.doubleValue());
    }

    default double lowerCopy() {
        // Goes through lowerValue, so overriding lowerValue changes this result; upperCopy instead
        // calls upper directly.
        return lowerValue();
    }

    @Deprecated
    default Double lowerCopyBoxed() {
        return lowerCopy();
    }

    default Range2 replaceLower(final double value) {
        return setLower(value);
    }

    @Deprecated
    default Range2 replaceLower(final Double value) {
        return replaceLower(value.doubleValue());
    }

    double upper();

    @Deprecated
    default Double upperBoxed() {
        return upper();
    }

    // Unsupported unless an implementation overrides it.
    default Range2 setUpper(final double value) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    default Range2 setUpper(final Double value) {
        return setUpper(value.doubleValue());
    }

    default double upperValue() {
        return upper();
    }

    @Deprecated
    default Double upperValueBoxed() {
        return upperValue();
    }

    default Range2 withUpper(final double value) {
        return setUpper(value);
    }

    @Deprecated
    default Range2 withUpper(final Double value) {
        return withUpper(value.doubleValue());
    }

    default double upperCopy() {
        return upper();
    }

    @Deprecated
    default Double upperCopyBoxed() {
        return upperCopy();
    }

    default Range2 replaceUpper(final double value) {
        return setUpper(value);
    }

    @Deprecated
    default Range2 replaceUpper(final Double value) {
        return replaceUpper(value.doubleValue());
    }

    static Range2 of(final double lower, final double upper) {
        // Bounds are passed in argument order.
        return new Range(lower, upper);
    }

    static Comparator<Range2> comparator() {
        return (range1, range2) -> {
            // Double.compare ranks NaN above every number and -0.0 below 0.0. Example: [1,5]
            // against [1,3] ties on lower, then 5 > 3 gives a positive result, so [1,3] sorts
            // first.
            final int lowerCompare = Double.compare(range1.lower(), range2.lower());
            if (lowerCompare != 0) {
                return lowerCompare;
            }
            return Double.compare(range1.upper(), range2.upper());
        };
    }

    @Override
    @Deprecated
    default Object value() {
        // The Pair2 value is the upper bound, boxed.
        return upperCopyBoxed();
    }

    @Override
    @Deprecated
    default Object getFirst() {
        return lowerCopyBoxed();
    }

    @Override
    @Deprecated
    default Pair2 replaceSecond(final Object value) {
        // A non-Double argument throws ClassCastException; null passes the cast and then fails on
        // unboxing.
        return replaceUpper((Double) value);
    }

    @Override
    @Deprecated
    default Pair2 replaceFirst(final Object value) {
        return replaceLower((Double) value);
    }

    @Override
    @Deprecated
    default Pair2 withSecondValue(final Object value) {
        return withUpper((Double) value);
    }

    @Override
    @Deprecated
    default Pair2 withFirstValue(final Object value) {
        return withLower((Double) value);
    }

    @Override
    @Deprecated
    default Object second() {
        return upperValueBoxed();
    }

    @Override
    @Deprecated
    default Object first() {
        return lowerValueBoxed();
    }

    @Override
    @Deprecated
    default Pair2 withSecond(final Object value) {
        // Calls setUpper directly, skipping withUpper, so an override of withUpper does not affect
        // this method.
        return setUpper((Double) value);
    }

    @Override
    @Deprecated
    default Pair2 withFirst(final Object value) {
        return setLower((Double) value);
    }

    @Override
    @Deprecated
    default Object secondValue() {
        return upperBoxed();
    }

    @Override
    @Deprecated
    default Object firstValue() {
        return lowerBoxed();
    }
}
