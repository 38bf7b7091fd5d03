/*
 * Holds a float with its SizeUnit and turns it into user-space units. Each of the four resolve
 * methods scales a percentage by one Transform measure and passes every other unit to absolute.
 * Absolute multiplies by the font metrics, or by a fixed ratio of 96 units per inch.
 */
package unnamed;

import java.util.Objects;

/**
 * A length with its unit, resolved to user-space units against a Transform. Percentages refer to
 * the view width (resolveX), the view height (resolveY), the normalized diagonal
 * (transformedLength) or the font size (apply).
 */
public final class Point2 {

    /**
     * An unspecified length; relativeTo replaces it.
     */
    public static final Point2 DEFAULT_SIZE = new Point2(SizeUnit.Raw, Float.NaN);

    /**
     * The other absolute units derive from this. For example, 1pt = 96 / 72 ≈ 1.333 and 1pc = 96 /
     * 6 = 16.
     */
    private static final float PIXELS_PER_INCH = 96f;

    final SizeUnit unit;
    final float value;

    Point2(SizeUnit unit, float value) {
        this.unit = unit;
        this.value = value;
    }

    public static boolean isNonZero(float value) {
        return value != 0f;
    }

    public float resolveX(Transform transform) {
        // For example, 50% of a view 800 wide resolves to 50 * 800 / 100 = 400.
        return unit == SizeUnit.PERCENTAGE ? value * transform.getWidth() / 100f : absolute(transform);
    }

    public float resolveY(Transform transform) {
        return unit == SizeUnit.PERCENTAGE ? value * transform.getHeight() / 100f : absolute(transform);
    }

    public float transformedLength(Transform transform) {
        return unit == SizeUnit.PERCENTAGE ? value * transform.diagonal() / 100f : absolute(transform);
    }

    public float apply(Transform transform) {
        return unit == SizeUnit.PERCENTAGE ? value * transform.em() / 100f : absolute(transform);
    }

    public Point2 relativeTo(float fallback) {
        // Only a NaN value, as in DEFAULT_SIZE, is replaced. A real length, zero included, is
        // returned unchanged.
        return Float.isNaN(value) ? SizeUnit.Raw.of(fallback) : this;
    }

    public boolean isZero() {
        return value == 0f;
    }

    private float absolute(Transform transform) {
        switch (unit) {
            case EM:
                return value * transform.em();
            case EX:
                return value * transform.ex();
            case IN:
                return value * PIXELS_PER_INCH;
            case CM:
                // There are 2.54 cm per inch, so 1cm ≈ 96 / 2.54 ≈ 37.8 units.
                return value * PIXELS_PER_INCH / 2.54f;
            case MM:
                return value * PIXELS_PER_INCH / 25.4f;
            case PT:
                return value * PIXELS_PER_INCH / 72f;
            case PC:
                return value * PIXELS_PER_INCH / 6f;
            default:
                // Raw, and any unit not listed above, passes its value through unscaled.
                return value;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Float.compare counts NaN as equal to NaN, so DEFAULT_SIZE equals itself. It also treats
        // 0f and -0f as different.
        return o instanceof Point2 && ((Point2) o).unit == unit && Float.compare(((Point2) o).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(unit, value);
    }

    @Override
    public String toString() {
        return value + unit.suffix;
    }
}
