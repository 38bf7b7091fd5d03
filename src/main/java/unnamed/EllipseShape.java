package unnamed;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.NotNull;

public final class EllipseShape implements ShapeSource {
    @NotNull private final Point2 center;
    @NotNull private final Point2 horizontal;
    @NotNull private final Point2 vertical;

    @NotNull private final Ellipse2D.Float ellipse = new Ellipse2D.Float();

    public EllipseShape(@NotNull Point2 center, @NotNull Point2 horizontal, @NotNull Point2 vertical) {
        this.center = center;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    private void updateFrame(@NotNull Transform v) {
        float cx = center.resolveX(v);
        float cy = horizontal.resolveY(v);

        // Only one radius is used for both axes, so the frame is always a square and the shape a
        // circle.
        float radius = vertical.transformedLength(v);
        ellipse.setFrame(cx - radius, cy - radius, 2 * radius, 2 * radius);
    }

    @Override
    public @NotNull Shape getShape(@NotNull RenderContext n, boolean z) {
        // The same Ellipse2D instance is returned on every call, so callers see later frame
        // updates; when z is false, the frame from the last update is reused.
        if (z) updateFrame(n.getTransform());
        return ellipse;
    }

    @Override
    public @NotNull Rectangle2D getBounds(@NotNull RenderContext n, boolean z) {
        if (z) updateFrame(n.getTransform());
        return ellipse.getBounds2D();
    }

    @Override public double getLength(@NotNull Transform v) {
        return circumference(vertical.transformedLength(v));
    }

    /**
     * Circle circumference 2πr, so radius 1 gives about 6.283.
     */
    static double circumference(double d) {
        return 2 * Math.PI * d;
    }
}
