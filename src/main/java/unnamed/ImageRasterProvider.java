package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * The client's raster: the pixels that {@link Canvas2} draws into, shown on the canvas as an image.
 */
public final class ImageRasterProvider extends RasterProvider
{
	private BufferedImage image;
	private int xOffset;
	private int yOffset;

	public ImageRasterProvider(int w, int h)
	{
		setSize(w, h);
	}

	@Override
	public void setSize(int w, int h)
	{
		// Resizing without offsets puts the raster back at 0, 0.
		setSize(w, h, 0, 0);
	}

	@Override
	public void setSize(int w, int h, int xOff, int yOff)
	{
		width = w;
		height = h;
		xOffset = xOff;
		yOffset = yOff;
		// Every resize makes a new pixel array, so references to the old array are no longer
		// shown.
		pixels = new int[w * h];
		image = PixelGraphics.createImage(pixels, w, h);
		reset();
	}

	/**
	 * Draws the raster at its offset, scaled to the given size (the stretched canvas size).
	 */
	public void draw(Graphics g, int w, int h)
	{
		// Scaled to w by h, so the raster size and the drawn size can differ.
		g.drawImage(image, xOffset, yOffset, w, h, null);
	}
}
