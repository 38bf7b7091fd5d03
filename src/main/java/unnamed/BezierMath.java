package unnamed;

import java.awt.geom.Point2D;

import com.github.weisj.jsvg.geometry.util.GeometryUtil;

final class BezierMath {

    private BezierMath() {
    }

    static Point2D.Float midpoint(Point2D.Float a, Point2D.Float b) {
        return GeometryUtil.midPoint(a, b);
    }

    /**
     * The squared distance between the points after scaling x and y by the given factors.
     */
    static double scaledDistance(Point2D.Float a, Point2D.Float b, float scaleX, float scaleY) {
        // Squared, so callers compare it with squared thresholds. For example, (3, 0) and (0, 4)
        // at scale 1 give 25.
        return GeometryUtil.distanceSquared(a, b, scaleX, scaleY);
    }
}
