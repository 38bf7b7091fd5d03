/*
 * Wraps an int pixel array as a BufferedImage, so Java2D drawing on its graphics writes straight
 * into that array.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

/**
 * Java2D drawing straight into a 0xRRGGBB pixel array, such as the {@link Canvas2} buffer.
 */
public final class PixelGraphics
{
	public static BufferedImage createImage(int[] pixels, int width, int height)
	{
		// The color model has red, green and blue masks and no alpha mask, so the top byte of each
		// pixel is ignored and the image is opaque.
		DirectColorModel model = new DirectColorModel(32, 0xff0000, 0xff00, 0xff);
		WritableRaster raster = Raster.createWritableRaster(
			new SinglePixelPackedSampleModel(DataBufferInt.TYPE_INT, width, height, model.getMasks()),
			new DataBufferInt(pixels, width * height), null);
		return new BufferedImage(model, raster, false, new Hashtable<>());
	}

	public static Graphics2D createGraphics(int[] pixels, int width, int height)
	{
		return createImage(pixels, width, height).createGraphics();
	}
}
