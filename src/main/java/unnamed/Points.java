/*
 * Shorthand factory for AWT float points, such as of(1, 2).
 */
package unnamed;

import java.awt.geom.Point2D;

final class Points {

    private Points() {
    }

    static Point2D.Float of(float x, float y) {
        return new Point2D.Float(x, y);
    }
}
