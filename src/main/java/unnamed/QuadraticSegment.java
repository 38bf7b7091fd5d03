/*
 * Quadratic Bezier segment that shifts its stored control and end coordinates by the inherited
 * offset before drawing.
 */
package unnamed;

import java.awt.geom.Path2D;

import org.jetbrains.annotations.NotNull;

final class QuadraticSegment extends CurveSegment {
    private final float controlX;
    private final float controlY;
    private final float endX;
    private final float endY;

    @Override
    public String toString() {
        // Prints the stored, unshifted coordinates with an upper-case Q even when the segment is
        // relative.
        return "Q " + controlX +
                " " +
                controlY +
                " " +
                endX +
                " " +
                endY;
    }

    public QuadraticSegment(boolean relative, float controlX, float controlY, float endX, float endY) {
        super(relative, 4);
        this.controlX = controlX;
        this.controlY = controlY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public void appendTo(@NotNull Path2D path, @NotNull PathContext context) {
        var offset = getOffset(context);
        // Example: relative, current point (10,10), control (1,2), end (4,0) gives
        // quadTo(11,12,14,10).
        path.quadTo(controlX + offset.x, controlY + offset.y, endX + offset.x, endY + offset.y);
        // Updates the context so the next segment starts at this curve's end and can reflect its
        // control point.
        context.setCurrentPoint(path.getCurrentPoint());
        context.setLastControlPoint(controlX + offset.x, controlY + offset.y);
    }
}
