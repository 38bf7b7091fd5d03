/*
 * Appends a cubic Bézier curve to a Path2D, shifting every stored point by an offset derived from
 * the shared PathContext, then records the resulting current and last control points in that
 * context.
 */
package unnamed;

import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

import org.jetbrains.annotations.NotNull;

final class CubicSegment
        extends CurveSegment {
    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;
    private final float x3;
    private final float y3;

    public CubicSegment(final boolean isRelative,
                        final float x1,
                        final float y1,
                        final float x2,
                        final float y2,
                        final float x3,
                        final float y3) {
        super(isRelative, 6);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    public void appendTo(@NotNull final Path2D path,
                         @NotNull final PathContext context) {
        // One offset is added to all six coordinates; with offset (10, 5), end point (3, 4)
        // becomes (13, 9).
        final Point2D.Float offset = getOffset(context);
        path.curveTo(x1 + offset.x, y1 + offset.y, x2 + offset.x, y2 + offset.y,
                     x3 + offset.x, y3 + offset.y);
        context.setCurrentPoint(path.getCurrentPoint());
        // Records the shifted second control point, not the end point.
        context.setLastControlPoint(x2 + offset.x, y2 + offset.y);
    }

    @Override
    public String toString() {
        // Prints the stored, unshifted coordinates with uppercase C regardless of isRelative.
        return "C " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + x3 + " " + y3;
    }
}
