/*
 * Wraps an image producer, renders it at most once into a cached buffered image, and reads pixels
 * from that image's raster. Filtering yields a new wrapper around a filtered producer and leaves
 * this one unchanged. getRaster must be called before getPixel, which reads the raster getRaster
 * stores.
 */
package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.WritableRaster;

import org.jetbrains.annotations.NotNull;

public final class FilterableImage implements CachedValue, RasterSource {

    @NotNull
    private final ImageProducer producer;
    private BufferedImage image;
    private WritableRaster raster;

    public FilterableImage(@NotNull ImageProducer producer) {
        this.producer = producer;
    }

    @NotNull
    @Override
    public ImageProducer getProducer() {
        return producer;
    }

    @NotNull
    @Override
    public CachedValue applyFilter(@NotNull ImageFilter filter) {
        // The new instance starts with empty caches, so the filtered image is rendered separately
        // on first use.
        return new FilterableImage(new FilteredImageSource(producer,
                filter));
    }

    @NotNull
    @Override
    public Image getImage(@NotNull RenderContext context) {
        return createImage(context);
    }

    @NotNull
    @Override
    public RasterSource getRaster(@NotNull RenderContext context) {
        if (raster == null) {
            raster = createImage(context)
                    .getRaster();
        }
        // Returns this wrapper, so callers read pixels through getPixel.
        return this;
    }

    @Override
    public int getPixel(double x, double y) {
        // Casts truncate toward zero, so 2.7 reads column 2 and -0.5 reads column 0.
        int[] pixel = raster.getPixel((int)x, (int)y, (int[])null);
        // RGBA samples packed as ARGB
        return pixel[3] << 24 | pixel[0] << 16 | pixel[1] << 8 | pixel[2];
    }

    @NotNull
    private BufferedImage createImage(@NotNull RenderContext context) {
        if (image == null) {
            // Only the first call's context is used; later calls return the cached image whatever
            // context they pass.
            image = CachedValue.createImage(context.render(getProducer()));
        }
        return image;
    }
}
