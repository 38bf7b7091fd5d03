package unnamed;

import java.awt.Shape;

/**
 * A node with a transform of its own, applied to shapes measured in the given Transform.
 */
public interface ShapeTransformer {

    /**
     * Returns the shape with this node's own transform applied.
     */
    Shape transform(Shape shape, Transform transform);
}
