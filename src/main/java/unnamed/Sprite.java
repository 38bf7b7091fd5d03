package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * A 2D image: {@code pixelWidth * pixelHeight} pixels in 0xRRGGBB (an alpha byte may ride along),
 * row by row; 0 is transparent. The pixels are drawn {@code offsetX, offsetY} in from the image's
 * corner; {@code width * height} is the image's whole size.
 */
public class Sprite
{
	public int[] pixels;
	public int width;
	public int height;
	public int offsetX;
	public int offsetY;
	public int pixelWidth;
	public int pixelHeight;
	public boolean transparent;

	public Sprite(int width, int height)
	{
		this(0, 0, width, height, new int[width * height]);
	}

	public Sprite(int[] argb, int width, int height)
	{
		this(0, 0, width, height, argb);
	}

	public Sprite(int offsetX, int offsetY, int pixelWidth, int pixelHeight, int[] pixels)
	{
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.pixelWidth = width = pixelWidth;
		this.pixelHeight = height = pixelHeight;
		this.pixels = pixels;
	}

	/**
	 * The image's pixels; fully transparent ones become 0.
	 */
	public Sprite(BufferedImage image)
	{
		this(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()), image.getWidth(), image.getHeight());
		for (int i = 0; i < pixels.length; i++)
		{
			if (pixels[i] >>> 24 == 0)
			{
				pixels[i] = 0;
			}
		}
	}

	public Sprite(URL url)
	{
		this(read(url));
	}

	/**
	 * A sprite known by name whose art is not part of this project: a blank 32 x 32 image.
	 */
	public Sprite(String name)
	{
		this(32, 32);
	}

	private static BufferedImage read(URL url)
	{
		try
		{
			return ImageIO.read(url);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException("Cannot read the image " + url, e);
		}
	}

	/**
	 * Draws the sprite into the {@link Canvas2} buffer at x, y, within its clip.
	 */
	public void draw(int x, int y)
	{
		x += offsetX;
		y += offsetY;
		int startX = Math.max(x, Canvas2.clipMinX);
		int startY = Math.max(y, Canvas2.clipMinY);
		int endX = Math.min(x + pixelWidth, Canvas2.clipMaxX);
		int endY = Math.min(y + pixelHeight, Canvas2.clipMaxY);
		for (int py = startY; py < endY; py++)
		{
			for (int px = startX; px < endX; px++)
			{
				int colour = pixels[(px - x) + (py - y) * pixelWidth] & 0xFFFFFF;
				if (colour != 0)
				{
					Canvas2.pixels[px + py * Canvas2.width] = colour;
				}
			}
		}
	}
}
