package unnamed;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.image.BufferedImage;

import com.github.weisj.jsvg.renderer.GraphicsUtil;

final class GraphicsFactory {

    private GraphicsFactory() {
    }

    /**
     * Graphics for the image, clipped to it.
     */
    static Graphics2D createGraphics(BufferedImage image) {
        return GraphicsUtil.createGraphics(image);
    }

    /**
     * The paint to use when next replaces current: a wrapping paint keeps wrapping, taking the
     * other paint inside it.
     */
    static Paint update(Paint current, Paint next) {
        // The holder is changed in place, so anything else that holds it sees the new inner paint.
        if (next instanceof PaintHolder) {
            ((PaintHolder) next).setPaint(current);
            return next;
        }
        // When only current wraps, it takes next inside and stays the paint in use.
        if (current instanceof PaintHolder) {
            ((PaintHolder) current).setPaint(next);
            return current;
        }
        // When neither paint wraps, next simply replaces current.
        return next;
    }

    /**
     * A paint that wraps another paint.
     */
    interface PaintHolder {
        void setPaint(Paint paint);
    }
}
