package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import net.runelite.rs.api.RSSpritePixels;

/**
 * A 2D image: {@code pixelWidth * pixelHeight} pixels in 0xRRGGBB (an alpha byte may ride along),
 * row by row; 0 is transparent. The pixels are drawn {@code offsetX, offsetY} in from the image's
 * corner; {@code width * height} is the image's whole size.
 */
public class Sprite implements RSSpritePixels
{
	public int[] pixels;
	public int width;
	public int height;
	public int originX;
	public int originY;
	public int sortOrder;
	public int flags;
	public int offsetX;
	public int offsetY;
	public int pixelWidth;
	public int pixelHeight;
	public boolean transparent;

	public Sprite(int width, int height)
	{
		// Every pixel starts at 0, which is transparent.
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
		// The whole size starts equal to the pixel size.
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
			// The colour bits are cleared too, because draw skips only pixels whose colour bits
			// are 0.
			if (pixels[i] >>> 24 == 0)
			{
				pixels[i] = 0;
			}
		}
	}

	/**
	 * Decodes an encoded image (PNG, GIF or JPEG); see-through pixels become 0.
	 */
	public Sprite(byte[] image)
	{
		// Always see-through, so opaque black becomes 0 as well.
		this(decode(image), true);
	}

	/**
	 * The image {@code <id>.png} of the sprites folder ({@link SpriteCache#getSpriteDir()}); unless
	 * {@code transparent}, black stays opaque (colour 1) instead of becoming see-through.
	 */
	public Sprite(int id, boolean transparent)
	{
		this(decode(read(new File(SpriteCache.getSpriteDir(), id + ".png"))), transparent);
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

	private Sprite(BufferedImage image, boolean transparent)
	{
		this(image.getWidth(), image.getHeight());
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int argb = image.getRGB(x, y);
				// Alpha is dropped, so any pixel with nonzero alpha keeps its full colour whatever
				// its opacity.
				int rgb = argb >>> 24 == 0 ? 0 : argb & 0xffffff;
				// Opaque black would read as the transparent 0, so it becomes 1, which draw still
				// paints.
				pixels[y * width + x] = rgb == 0 && !transparent && argb >>> 24 != 0 ? 1 : rgb;
			}
		}
	}

	/**
	 * Frame {@code frame} of the sprite group {@code id} of the sprite archive; null while the group
	 * is not loaded or when it has no such frame.
	 */
	public static Sprite loadSprite(int id, int frame)
	{
		// A missing sprite archive counts as the group not being loaded.
		byte[] data = ArchiveStore.sprites == null ? null : ArchiveStore.sprites.getBytes(id);
		if (data == null)
		{
			return null;
		}
		// SpriteLoader keeps the decoded group in static fields, so its results are read here
		// before any other group is loaded.
		SpriteLoader.load(data);
		if (frame < 0 || frame >= SpriteLoader.frameCount)
		{
			return null;
		}
		Sprite sprite = new Sprite(SpriteLoader.widths[frame], SpriteLoader.heights[frame]);
		sprite.originX = SpriteLoader.originsX[frame];
		sprite.originY = SpriteLoader.originsY[frame];
		byte[] indices = SpriteLoader.framePixels[frame];
		for (int i = 0; i < indices.length; i++)
		{
			// Each byte is an unsigned palette index; the mask keeps indices 128 to 255 from
			// turning negative.
			sprite.pixels[i] = SpriteLoader.palette[indices[i] & 0xff];
		}
		return sprite;
	}

	@Override
	public int[] getPixels()
	{
		return pixels;
	}

	@Override
	public int getWidth()
	{
		return width;
	}

	@Override
	public int getHeight()
	{
		return height;
	}

	private static byte[] read(File file)
	{
		try
		{
			return Files.readAllBytes(file.toPath());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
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

	private static BufferedImage decode(byte[] data)
	{
		try
		{
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
			// ImageIO.read returns null when no reader knows the format, and that case becomes an
			// exception here.
			if (image == null)
			{
				throw new IllegalArgumentException("Not an image");
			}
			return image;
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Draws the sprite into the {@link Canvas2} buffer at x, y, within its clip.
	 */
	public void draw(int x, int y)
	{
		// The offsets move the pixel block inside the image's whole size.
		x += offsetX;
		y += offsetY;
		// Clipping keeps the loops within both the sprite and the clip, with the max edges
		// exclusive. An empty overlap draws nothing.
		int startX = Math.max(x, Canvas2.clipMinX);
		int startY = Math.max(y, Canvas2.clipMinY);
		int endX = Math.min(x + pixelWidth, Canvas2.clipMaxX);
		int endY = Math.min(y + pixelHeight, Canvas2.clipMaxY);
		for (int py = startY; py < endY; py++)
		{
			for (int px = startX; px < endX; px++)
			{
				// The index is taken from the unclipped corner, so a sprite cut by the clip still
				// draws the right part of itself.
				int colour = pixels[(px - x) + (py - y) * pixelWidth] & 0xFFFFFF;
				// The alpha byte is masked off first, then colour 0 is skipped as transparent.
				if (colour != 0)
				{
					Canvas2.pixels[px + py * Canvas2.width] = colour;
				}
			}
		}
	}
}
