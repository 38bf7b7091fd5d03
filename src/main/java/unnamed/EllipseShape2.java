package unnamed;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps one mutable ellipse that is reframed in place, so callers of getShape and getBounds share
 * the same object.
 */
public final class EllipseShape2 implements ShapeSource {

    @NotNull
    private final Ellipse2D.Float ellipse = new Ellipse2D.Float();

    @NotNull
    private final Point2 anchor;
    @NotNull
    private final Point2 handleA;
    @NotNull
    private final Point2 handleB;
    @NotNull
    private final Point2 handleC;

    public EllipseShape2(
            @NotNull Point2 anchor,
            @NotNull Point2 handleA,
            @NotNull Point2 handleB,
            @NotNull Point2 handleC
    ) {
        this.anchor = anchor;
        this.handleA = handleA;
        this.handleB = handleB;
        this.handleC = handleC;
    }

    /**
     * Semi-axes come from handleB's x and handleC's y; the frame is centred on anchor's x and
     * handleA's y.
     */
    private void applyTransform(@NotNull Transform transform) {
        float px = anchor.resolveX(transform);
        float py = handleA.resolveY(transform);
        float rx = handleB.resolveX(transform);
        float ry = handleC.resolveY(transform);

        // frame is given by the top-left corner and the full width and height
        ellipse.setFrame(px - rx, py - ry, 2.0F * rx, 2.0F * ry);
    }


    @Override
    public @NotNull Shape getShape(@NotNull RenderContext context, boolean reuse) {
        // When reuse is false, the frame from the last applied transform is returned, or a
        // zero-size frame if none was applied yet.
        if (reuse) {
            applyTransform(context.getTransform());
        }
        return ellipse;
    }

    @Override
    public @NotNull Rectangle2D getBounds(@NotNull RenderContext context, boolean tight) {
        if (tight) {
            applyTransform(context.getTransform());
        }
        return ellipse.getBounds2D();
    }

    @Override
    public double getLength(@NotNull Transform transform) {
        float rx = handleB.resolveX(transform);
        float ry = handleC.resolveY(transform);
        // Equal semi-axes take the circle path.
        if (rx == ry) {
            return EllipseShape.circumference(rx);
        }
        return ellipsePerimeter(rx, ry);
    }

    // Approximation of the ellipse perimeter from its two semi-axes
    static double ellipsePerimeter(double a, double b) {
        // With a equal to b, h is 0 and the result is 2πa; a + b of 0 gives NaN.
        double h = (a - b) * (a - b) / ((a + b) * (a + b)) / 4.0;
        return Math.PI / 4.0 * (a + b) * (3.0 * (1.0 + h) + 1.0 / (1.0 - h));
    }
}
