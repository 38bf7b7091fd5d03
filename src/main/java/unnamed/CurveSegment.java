/*
 * Base for path segments that each append one piece to a Path2D while reading and updating a
 * shared PathContext. Subclasses add getOffset to their stored coordinates, so relative segments
 * move with the current point, and they can mirror the previous control point through
 * getReflectedControlPoint.
 */
package unnamed;

import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

import org.jetbrains.annotations.NotNull;

public abstract class CurveSegment {
    private final boolean relative;
    private final int kind;

    /**
     * Segments built this way use absolute coordinates.
     */
    protected CurveSegment(int kind) {
        this(false, kind);
    }

    protected CurveSegment(boolean relative, int kind) {
        this.relative = relative;
        this.kind = kind;
    }

    // Base added to this segment's coordinates: the current point when relative, the origin otherwise
    protected Point2D.Float getOffset(@NotNull PathContext context) {
        if (isRelative()) {
            return new Point2D.Float(context.currentPoint.x,
                    context.currentPoint.y);
        }
        return new Point2D.Float(0f, 0f);
    }

    // Last control point mirrored about the current point
    protected Point2D.Float getReflectedControlPoint(@NotNull PathContext context) {
        float x = context.lastControlPoint.x;
        float y = context.lastControlPoint.y;
        float x1 = context.currentPoint.x;
        float y1 = context.currentPoint.y;
        // Example: last control point (1,2) and current point (3,3) give (5,4).
        return new Point2D.Float(x1 * 2.0F - x, y1 * 2.0F - y);
    }

    public boolean isRelative() {
        return relative;
    }

    public abstract void appendTo(@NotNull Path2D path, @NotNull PathContext context);

    public int getKind() {
        return kind;
    }
}
