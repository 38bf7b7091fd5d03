package unnamed;

import java.awt.geom.Point2D;

/**
 * Where a path stands while its segments are appended: the current point and the last control
 * point, which smooth curves mirror.
 */
public final class PathContext {

    /**
     * Final and updated in place, so references held elsewhere see every change.
     */
    public final Point2D.Float currentPoint = new Point2D.Float();
    public final Point2D.Float lastControlPoint = new Point2D.Float();

    public void setCurrentPoint(Point2D point) {
        // Copies the coordinates; later changes to point are not seen here.
        currentPoint.setLocation(point);
    }

    public void setLastControlPoint(Point2D point) {
        lastControlPoint.setLocation(point);
    }

    public void setLastControlPoint(float x, float y) {
        lastControlPoint.setLocation(x, y);
    }
}
