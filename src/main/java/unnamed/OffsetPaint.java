/*
 * Paints a wrapped Paint through a mask raster placed at an integer offset in device space.
 * createContext gets the wrapped paint's context and wraps it in OffsetPaintContext, which makes
 * sure the colour model has alpha, copies or converts each requested tile into a new raster, then
 * scales each pixel's alpha by band 0 of the mask. Every context made from one OffsetPaint shares
 * its mask and floored offset; only the wrapped paint can change, through setPaint.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

import org.jetbrains.annotations.NotNull;

public final class OffsetPaint implements Paint, GraphicsFactory.PaintHolder {
    @NotNull private Paint paint;
    @NotNull private final Raster raster;
    @NotNull private final Point offset;

    public OffsetPaint(@NotNull Paint paint, @NotNull Raster raster, @NotNull Point2D offset) {
        this.paint = paint;
        this.raster = raster;
        // Flooring maps a fractional offset to the pixel that contains it, so (-0.5, 2.7) becomes
        // (-1, 2), not (0, 2).
        this.offset = new Point((int)Math.floor(offset.getX()), (int)Math.floor(offset.getY()));
    }
    @Override
    public void setPaint(@NotNull Paint newPaint){
        // The wrapped paint becomes whatever GraphicsFactory.update returns for the old and new
        // paints.
        paint = GraphicsFactory.update(paint, newPaint);
    }
    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        // Passing a null colour model lets the wrapped paint pick its own; OffsetPaintContext
        // adapts whatever it picks.
        PaintContext paintContext = paint.createContext(null, deviceBounds, userBounds, xform, hints);
        return new OffsetPaintContext(paintContext, raster, offset);
    }

    @Override
    public int getTransparency() {
        // The mask can lower alpha at any pixel, so the result is reported as translucent even
        // when the wrapped paint is opaque.
        return Transparency.TRANSLUCENT;
    }

    final static class OffsetPaintContext implements PaintContext {
        @NotNull private final PaintContext context;
        @NotNull private final ColorModel colorModel;
        private final int alphaBand;
        @NotNull private final ColorModel contextColorModel;
        @NotNull private final Raster raster;
        @NotNull private final Point offset;

        OffsetPaintContext(@NotNull PaintContext context, @NotNull Raster raster, @NotNull Point offset) {
            this.context = context;
            contextColorModel = context.getColorModel();
            this.raster = raster;
            this.offset = offset;
            // A model without alpha is replaced by a byte ComponentColorModel with alpha, so the
            // masking loop has an alpha band to write.
            if (context.getColorModel().hasAlpha()) {
                colorModel = contextColorModel;
            } else {
                colorModel = new ComponentColorModel(context.getColorModel().getColorSpace(), true, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
            }
            // Alpha is the last band of a component colour model, so its index equals the colour
            // component count, for example 3 for RGB.
            alphaBand = colorModel.getNumColorComponents();
        }
        @NotNull
        @Override
        public ColorModel getColorModel() {
            return colorModel;
        }

        @Override
        public void dispose() {
            context.dispose();
        }
        @Override
        public Raster getRaster(int x, int y, int w, int h) {
            Raster raster = context.getRaster(x, y, w, h);
            int minX = raster.getMinX();
            int minY = raster.getMinY();
            final WritableRaster target;
            if (raster instanceof WritableRaster) {
                if (contextColorModel.equals(colorModel)) {
                    target = raster.createCompatibleWritableRaster();
                    // The compatible raster starts at 0,0 and setDataElements adds the source's
                    // minX and minY, so the negated values put the tile at the origin.
                    target.setDataElements(-minX, -minY, raster);
                } else {
                    BufferedImage image = new BufferedImage(contextColorModel, (WritableRaster)raster, contextColorModel.isAlphaPremultiplied(), null);
                    target = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(w, h), new Point(0, 0));
                    // Drawing through Graphics converts each pixel into the alpha-carrying colour
                    // model.
                    Graphics graphics = new BufferedImage(colorModel, target, false, null).getGraphics();
                    graphics.drawImage(image, 0, 0, null);
                    graphics.dispose();
                }
            } else {
                // Type 0 is DataBuffer.TYPE_BYTE, giving one byte band per component, which
                // ColorConvertOp then fills.
                target = Raster.createInterleavedRaster(0, w, h, getColorModel().getNumComponents(), new Point(0, 0));
                new ColorConvertOp(contextColorModel.getColorSpace(), colorModel.getColorSpace(), null).filter(raster, target);
            }
            int rbX = this.raster.getMinX();
            int rbY = this.raster.getMinY();
            int reX = rbX + this.raster.getWidth();
            int reY = rbY + this.raster.getHeight();
            // Scale each pixel's alpha by the mask raster sampled at the shifted position; outside the mask it is 0.
            for (int sy = 0; sy < h; sy++) {
                for (int sx = 0; sx < w; sx++) {
                    // With offset (10, 5), device pixel (12, 7) reads the mask at (2, 2).
                    int rx = x + sx - offset.x;
                    int ry = y + sy - offset.y;
                    int opacity = rx >= rbX && rx < reX && ry >= rbY && ry < reY ? this.raster.getSample(rx, ry, 0) : 0;
                    int opacitySource = target.getSample(sx, sy, alphaBand);
                    // Assumes 8-bit samples: mask 128 with source alpha 255 gives 128, and mask 0
                    // clears the pixel.
                    int newOpacity = opacity * opacitySource / 255;
                    target.setSample(sx, sy, alphaBand, newOpacity);
                }
            }
            return target;
        }
    }
}
