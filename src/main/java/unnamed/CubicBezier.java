/*
 * Represents a cubic Bézier curve as four control points a to d, where the curve starts at a and
 * ends at d. It can build, combine, reverse and halve curves, and append them to a Path2D. split
 * and reverse reuse the existing point objects in the new curves, so curves can share points.
 * subdivisions estimates how many halvings are needed based on control-point distances.
 */
package unnamed;

import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

import org.jetbrains.annotations.NotNull;

public class CubicBezier {

    @NotNull
    public final Point2D.Float a;
    @NotNull
    public final Point2D.Float b;
    @NotNull
    public final Point2D.Float c;
    @NotNull
    public final Point2D.Float d;

    public CubicBezier(@NotNull final Point2D.Float a, @NotNull final Point2D.Float b, @NotNull final Point2D.Float c, @NotNull final Point2D.Float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @NotNull
    public static CubicBezier line(final Point2D.Float first, final Point2D.Float second) {
        return new LineCurve(first, second);
    }

    /**
     * Builds a curve whose control points are first + second - third, point by point.
     */
    @NotNull
    public static CubicBezier join(@NotNull final CubicBezier first, @NotNull final CubicBezier second, @NotNull final CubicBezier third) {
        // Each coordinate is combined on its own, e.g. first.a=(1,1), second.a=(3,2),
        // third.a=(2,0) gives a=(2,3).
        return new CubicBezier(
                Points.of(first.a.x + second.a.x - third.a.x,
                        first.a.y + second.a.y - third.a.y),
                Points.of(first.b.x + second.b.x - third.b.x,
                        first.b.y + second.b.y - third.b.y),
                Points.of(first.c.x + second.c.x - third.c.x,
                        first.c.y + second.c.y - third.c.y),
                Points.of(first.d.x + second.d.x - third.d.x,
                        first.d.y + second.d.y - third.d.y)
        );
    }

    public void appendTo(@NotNull final Path2D path2D) {
        // Only b, c and d are passed, so the path's current point must already be a, for example
        // after a moveTo or a segment ending there.
        path2D.curveTo(b.x, b.y, c.x, c.y, d.x, d.y);
    }

    @NotNull
    public CubicBezier reverse() {
        // The same shape is traced from d back to a.
        return new CubicBezier(d, c, b, a);
    }

    /**
     * Splits the curve in two halves by repeated midpoints (de Casteljau).
     */
    @NotNull
    public Pair3<CubicBezier> split() {
        Point2D.Float ab = BezierMath.midpoint(a, b);
        Point2D.Float bc = BezierMath.midpoint(b, c);
        Point2D.Float cd = BezierMath.midpoint(c, d);
        Point2D.Float abc = BezierMath.midpoint(ab, bc);
        Point2D.Float bcd = BezierMath.midpoint(bc, cd);
        // abcd is the curve's point at t=0.5; both halves share it as their joining endpoint.
        Point2D.Float abcd = BezierMath.midpoint(abc, bcd);

        return new Pair3<>(
                new CubicBezier(a, ab, abc, abcd),
                new CubicBezier(abcd, bcd, cd, d)
        );
    }

    public int subdivisions(final float stroke, final float flatnessFactor) {
        // The max with 1 keeps the result at least (getExponent(18)+1)/2 = 2. Since getExponent is
        // floor(log2), the +1 then /2 rounds half the exponent upward. For example, a value of 4
        // becomes 72, then exponent 6, then 3.
        return (Math.getExponent(Math.max(1D, Math.max(Math.max(
                BezierMath.scaledDistance(a, b, stroke, flatnessFactor),
                BezierMath.scaledDistance(c, d, stroke, flatnessFactor)),
                Math.max(BezierMath.scaledDistance(a, c, stroke, flatnessFactor) / 4D,
                        BezierMath.scaledDistance(b, d, stroke, flatnessFactor) / 4D)
        ) * 18.0)) + 1) / 2;
    }

    @Override
    public String toString() {
        return "Bezier{" +
                "a=" + a +
                ", b=" + b +
                ", c=" + c +
                ", d=" + d +
                '}';
    }
}
