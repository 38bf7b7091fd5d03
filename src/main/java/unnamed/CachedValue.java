package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

import com.github.weisj.jsvg.util.ImageUtil;

/**
 * A filter channel: an image as a producer, which filters turn into new channels.
 */
public interface CachedValue {

    ImageProducer getProducer();

    CachedValue applyFilter(ImageFilter filter);

    Image getImage(RenderContext context);

    RasterSource getRaster(RenderContext context);

    /**
     * Draws the image into a new ARGB image of its size.
     */
    static BufferedImage createImage(Image image) {
        // The conversion is left to jsvg's ImageUtil.
        return ImageUtil.toBufferedImage(image);
    }
}
