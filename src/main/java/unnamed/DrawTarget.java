package unnamed;

import java.awt.geom.Rectangle2D;

/**
 * The coordinate system of a filter region: user space, or fractions of the element's bounds.
 */
public enum DrawTarget {
    UserSpaceOnUse,
    ObjectBoundingBox;

    /**
     * The region given by x, y, width and height; in ObjectBoundingBox they are measured against
     * the element's bounds and placed at its corner.
     */
    public Rectangle2D render(Transform transform, Rectangle2D bounds, Point2 x, Point2 y, Point2 width, Point2 height) {
        // In ObjectBoundingBox, lengths resolve against the bounds' size, while em and ex still
        // come from the outer transform.
        Transform measure = this == ObjectBoundingBox
                ? new Transform((float) bounds.getWidth(), (float) bounds.getHeight(), transform.em(), transform.ex())
                : transform;
        Rectangle2D.Double region = new Rectangle2D.Double(x.resolveX(measure), y.resolveY(measure),
                width.resolveX(measure), height.resolveY(measure));
        if (this == ObjectBoundingBox) {
            // Lengths resolved against the bounds are offsets, so they are shifted here to the
            // bounds' corner.
            region.x += bounds.getX();
            region.y += bounds.getY();
        }
        return region;
    }
}
