/*
 * Builds a circle by resolving the center coordinates and the radius of three Point2 values
 * through a Transform into one reused Ellipse2D. getShape and getBounds recompute its frame only
 * when transformed is true, and otherwise reuse the last frame.
 */
package unnamed;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.NotNull;

public final class EllipseShape implements ShapeSource {
    @NotNull private final Point2 centerX;
    @NotNull private final Point2 centerY;
    @NotNull private final Point2 radius;

    @NotNull private final Ellipse2D.Float ellipse = new Ellipse2D.Float();

    public EllipseShape(@NotNull Point2 centerX, @NotNull Point2 centerY, @NotNull Point2 radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    private void updateFrame(@NotNull Transform transform) {
        // Only the x of centerX and the y of centerY are used.
        float cx = centerX.resolveX(transform);
        float cy = centerY.resolveY(transform);

        float radius = this.radius.transformedLength(transform);
        // For example, a center of (10, 20) and a radius of 5 give a frame at (5, 15) that is 10
        // wide and 10 high.
        ellipse.setFrame(cx - radius, cy - radius, 2 * radius, 2 * radius);
    }

    @Override
    public @NotNull Shape getShape(@NotNull RenderContext context, boolean transformed) {
        // The same Ellipse2D instance is returned on every call, so callers see later frame
        // updates; when transformed is false, the frame from the last update is reused.
        if (transformed) updateFrame(context.getTransform());
        return ellipse;
    }

    @Override
    public @NotNull Rectangle2D getBounds(@NotNull RenderContext context, boolean transformed) {
        if (transformed) updateFrame(context.getTransform());
        return ellipse.getBounds2D();
    }

    @Override public double getLength(@NotNull Transform transform) {
        // The length is the perimeter after the transform scales the radius.
        return circumference(radius.transformedLength(transform));
    }

    static double circumference(double radius) {
        return 2 * Math.PI * radius;
    }
}
