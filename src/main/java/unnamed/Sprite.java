package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import net.runelite.rs.api.RSSpritePixels;

/**
 * A 2D image that the rasterizer draws: RGB pixels, row by row, where 0 is transparent.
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

	public Sprite(int width, int height)
	{
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	/**
	 * Decodes an encoded image (PNG, GIF or JPEG); see-through pixels become 0.
	 */
	public Sprite(byte[] image)
	{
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

	private Sprite(BufferedImage image, boolean transparent)
	{
		this(image.getWidth(), image.getHeight());
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int argb = image.getRGB(x, y);
				int rgb = argb >>> 24 == 0 ? 0 : argb & 0xffffff;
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
		byte[] data = ArchiveStore.sprites == null ? null : ArchiveStore.sprites.getBytes(id);
		if (data == null)
		{
			return null;
		}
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

	private static BufferedImage decode(byte[] data)
	{
		try
		{
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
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
		int startX = Math.max(x, Canvas2.clipMinX);
		int startY = Math.max(y, Canvas2.clipMinY);
		int endX = Math.min(x + width, Canvas2.clipMaxX);
		int endY = Math.min(y + height, Canvas2.clipMaxY);
		for (int py = startY; py < endY; py++)
		{
			for (int px = startX; px < endX; px++)
			{
				int colour = pixels[(px - x) + (py - y) * width] & 0xFFFFFF;
				if (colour != 0)
				{
					Canvas2.pixels[px + py * Canvas2.width] = colour;
				}
			}
		}
	}
}
