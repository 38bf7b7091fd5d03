package unnamed;

import java.awt.geom.Rectangle2D;
import java.util.Set;

/**
 * What a ShapeFilter lets through: the items and their bounds.
 */
public record ShapeResult(Set<ShapeItem> items, Rectangle2D bounds) {
}
