package unnamed;

import java.awt.geom.Point2D;

/**
 * A straight line as a cubic curve: the control points sit at a third and two thirds of the way.
 */
final class LineCurve extends CubicBezier {

    LineCurve(Point2D.Float a, Point2D.Float d) {
        // From (0,0) to (3,6), the control points are (1,2) and (2,4).
        super(a, Points.of(a.x + (d.x - a.x) / 3f, a.y + (d.y - a.y) / 3f),
                Points.of(a.x + 2f * (d.x - a.x) / 3f, a.y + 2f * (d.y - a.y) / 3f), d);
    }
}
