/*
 * A straight-line segment to (x, y): appendTo adds the offset getOffset gives for the context,
 * draws the line onto the Path2D, then stores the path's new current point in the context.
 */
package unnamed;

import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

import org.jetbrains.annotations.NotNull;

/**
 * LineTo.
 *
 */
final class LineTo
    extends CurveSegment
{
    private final float x;
    private final float y;

    public LineTo(boolean relative, float x, float y)
    {
        super(relative, 2);
        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }

    @Override
    public void appendTo(@NotNull Path2D path, @NotNull PathContext context)
    {
        Point2D.Float start = getOffset(context);
        path.lineTo(x + start.x, y + start.y);
        context.setCurrentPoint(path.getCurrentPoint());
        // A line has no control point, so its end serves as the last one.
        context.setLastControlPoint(path.getCurrentPoint());
    }

    @Override
    public int getKind()
    {
        return 2;
    }

    @Override
    public String toString()
    {
        // Shows unshifted values, e.g. L 3.0 4.0.
        return "L " + x + ' '  + y;
    }
}
