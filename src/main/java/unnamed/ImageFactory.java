/*
 * Thin wrappers over jsvg's ImageUtil that make transparent images and turn rendered producers
 * into BufferedImages.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;

import com.github.weisj.jsvg.util.ImageUtil;

final class ImageFactory {

    private ImageFactory() {
    }

    /**
     * A transparent ARGB image of the given size.
     */
    static BufferedImage create(int width, int height) {
        return ImageUtil.createCompatibleTransparentImage(width, height);
    }

    /**
     * Renders the producer through the context, then converts that result with
     * ImageUtil.toBufferedImage.
     */
    static BufferedImage renderBuffered(RenderContext context, ImageProducer producer) {
        return ImageUtil.toBufferedImage(context.render(producer));
    }
}
