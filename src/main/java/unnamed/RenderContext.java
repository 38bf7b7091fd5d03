package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageProducer;
import java.util.Set;

/**
 * The state a node is drawn in: the Transform its lengths resolve against, the items in scope and
 * their bounds.
 */
public final class RenderContext {

    private final Transform transform;
    private final Set<ShapeItem> items;
    private final Rectangle2D bounds;

    /**
     * The set and bounds are kept as given, not copied; later changes by the caller show through.
     */
    public RenderContext(Transform transform, Set<ShapeItem> items, Rectangle2D bounds) {
        this.transform = transform;
        this.items = items;
        this.bounds = bounds;
    }

    public Transform getTransform() {
        return transform;
    }

    public Set<ShapeItem> getItems() {
        return items;
    }

    public Rectangle2D getBounds() {
        return bounds;
    }

    /**
     * Makes an image from the producer's pixels.
     */
    public Image render(ImageProducer producer) {
        // Toolkit images may be produced lazily; width and height can read -1 until the pixels
        // arrive.
        return Toolkit.getDefaultToolkit().createImage(producer);
    }
}
