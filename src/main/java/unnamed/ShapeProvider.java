package unnamed;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations supply getShape and getBounds; the default methods add the optional transform
 * step, applied only when the same object also implements ShapeTransformer.
 */
public interface ShapeProvider {
    /**
     * Returns the shape for the given context, transformed by this object
     * when it is also a {@link ShapeTransformer}
     */
    default @NotNull Shape getTransformedShape(@NotNull RenderContext context) {
        Shape shape = getShape(context);
        if (this instanceof ShapeTransformer) {
            // The transform is taken from the context on every call, so the result follows the
            // context's current transform.
            return ((ShapeTransformer) this).transform(shape, context.getTransform());
        }
        return shape;
    }

    @NotNull Shape getShape(@NotNull RenderContext context);

    /**
     * Returns the bounds for the given context, transformed by this object
     * when it is also a {@link ShapeTransformer}
     */
    default @NotNull Rectangle2D getTransformedBounds(@NotNull RenderContext context) {
        Rectangle2D bounds = getBounds(context);
        if (this instanceof ShapeTransformer) {
            // The transformed bounds may be a rotated or skewed shape, so getBounds2D returns its
            // enclosing axis-aligned rectangle.
            return ((ShapeTransformer) this).transform(bounds, context.getTransform()).getBounds2D();
        }
        return bounds;
    }

    @NotNull Rectangle2D getBounds(@NotNull RenderContext context);
}
