package unnamed;

import java.awt.Graphics2D;

final class PaintUtil {

    private PaintUtil() {
    }

    /**
     * Draws the child when it draws itself and is visible, on its own copy of the graphics so its
     * changes to the graphics state stay with it.
     */
    static void paintChild(BoundsQuery child, RenderContext context, Graphics2D graphics) {
        // Children that are not Paintable are skipped without notice.
        if (!(child instanceof Paintable) || !((Paintable) child).isVisible(context)) return;
        // The copy is disposed in finally, so it is released even when paint throws.
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            ((Paintable) child).paint(context, g);
        } finally {
            g.dispose();
        }
    }
}
