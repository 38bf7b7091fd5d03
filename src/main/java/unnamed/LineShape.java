/*
 * Models a straight line segment whose four coordinates are Point2 values, resolved against a
 * Transform to get concrete numbers. getShape and getBounds share one mutable Line2D that is
 * recomputed only when asked for the transformed form, while getLength resolves the coordinates on
 * its own.
 */
package unnamed;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.NotNull;

public final class LineShape
    implements ShapeSource {

    /**
     * Reused by every call; it is a zero-length line at the origin until the first transformed
     * call.
     */
    @NotNull
    private final Line2D.Float line = new Line2D.Float();
    private final Point2 x1;
    private final Point2 y1;
    private final Point2 x2;
    private final Point2 y2;

    public LineShape(
        @NotNull final Point2 x1,
        @NotNull final Point2 y1,
        @NotNull final Point2 x2,
        @NotNull final Point2 y2) {

        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when both endpoints resolve to the same point.
        return false;
    }

    // Sets the line to (x1, y1, x2, y2) resolved under the given transform.
    private void transform(@NotNull final Transform v) {

        line.setLine(
            x1.resolveX(v),
            y1.resolveY(v),
            x2.resolveX(v),
            y2.resolveY(v));
    }

    @Override
    @NotNull
    public Shape getShape(
        @NotNull final RenderContext context,
        final boolean transformed) {

        // When false, the line keeps whatever the last transformed call in either method set.
        if (transformed) {
            transform(context.getTransform());
        }

        // Returns the same instance each time, so a later transformed call changes what earlier
        // callers hold.
        return line;
    }

    @Override
    @NotNull
    public Rectangle2D getBounds(
        @NotNull final RenderContext context,
        final boolean transformed) {

        if (transformed) {
            transform(context.getTransform());
        }

        // For a line from (3,1) to (1,4) this is the box at x 1, y 1, width 2, height 3.
        return line.getBounds2D();
    }

    @Override
    public double getLength(@NotNull final Transform v) {
        // Does not update the shared line; endpoints (0,0) and (3,4) give 5.
        return Point2D.distance(
            x1.resolveX(v),
            y1.resolveY(v),
            x2.resolveX(v),
            y2.resolveY(v));
    }
}
