package unnamed;

import net.runelite.rs.api.RSTexture;

/**
 * A texture of the {@link TextureLoader2}: its definition and, while cached, its pixels.
 */
public class TextureEntry extends DualNode implements RSTexture
{
	/**
	 * The sprite groups the texture is drawn from.
	 */
	public final int[] ids;
	public int[] pixels;
	/**
	 * Set when the pixels are used, cleared when {@link #advance} has scrolled them.
	 */
	public boolean loaded;
	/**
	 * The scrolling speed; 0 for a still texture.
	 */
	public final int refs;
	public int size;
	public final boolean animated;
	/**
	 * The texture may be drawn at any size.
	 */
	public final boolean noOp;
	public final int averageRgb;
	public final boolean transparent;
	private final int direction;

	public TextureEntry(TextureDefinition definition)
	{
		ids = definition.spriteIds;
		refs = definition.speed;
		direction = definition.direction;
		// Scrolling needs both a direction and a speed; a direction above 4 counts as animated but
		// moves nothing.
		animated = direction != 0 && refs != 0;
		noOp = definition.anySize;
		averageRgb = definition.averageRgb;
		transparent = definition.transparent;
	}

	/**
	 * Builds the pixels, {@code size} by {@code size}, from the sprite groups of {@code archive}
	 * (frame 0, scaled to fit), each colour channel raised to {@code brightness}; false while a group
	 * is not loaded.
	 */
	public boolean decode(double brightness, int size, Archive archive)
	{
		for (int id : ids)
		{
			// Every group must be loaded before drawing, so no texture is ever built from part of
			// them.
			if (!archive.loadMemory(id))
			{
				return false;
			}
		}
		int[] result = new int[size * size];
		for (int id : ids)
		{
			SpriteLoader.load(archive.getBytes(id));
			int width = SpriteLoader.widths[0];
			int height = SpriteLoader.heights[0];
			byte[] indices = SpriteLoader.framePixels[0];
			for (int y = 0; y < size; y++)
			{
				for (int x = 0; x < size; x++)
				{
					// Nearest-pixel scaling: a 128-wide sprite at size 64 reads column x * 2.
					int index = indices[y * height / size * width + x * width / size] & 0xff;
					// Palette index 0 is see-through; later groups only cover earlier ones where
					// their index is non-zero.
					if (index != 0)
					{
						result[y * size + x] = adjust(SpriteLoader.palette[index], brightness);
					}
				}
			}
		}
		this.size = size;
		this.pixels = result;
		return true;
	}

	private static int adjust(int rgb, double brightness)
	{
		// Each channel is divided by 256 and raised to brightness: 128 at 0.9 gives 0.536, so 137.
		int r = (int) (Math.pow((rgb >> 16 & 0xff) / 256.0, brightness) * 256);
		int g = (int) (Math.pow((rgb >> 8 & 0xff) / 256.0, brightness) * 256);
		int b = (int) (Math.pow((rgb & 0xff) / 256.0, brightness) * 256);
		int adjusted = Math.min(r, 255) << 16 | Math.min(g, 255) << 8 | Math.min(b, 255);
		// 0 stands for an empty pixel, so pure black is kept as 1.
		return adjusted == 0 ? 1 : adjusted;
	}

	public void reset()
	{
		pixels = null;
	}

	/**
	 * Scrolls the pixels by the speed for each of {@code loops} steps.
	 */
	public void advance(int loops)
	{
		if (pixels == null || !animated)
		{
			return;
		}
		// Speed 2 over 5 steps at size 64 gives a shift of 10; whole wraps drop out.
		int shift = refs * loops % size;
		int[] moved = new int[pixels.length];
		for (int y = 0; y < size; y++)
		{
			for (int x = 0; x < size; x++)
			{
				int sx = x, sy = y;
				if (direction == 1)
				{
					// Row y takes row y + shift, so the image moves up.
					sy = (y + shift) % size;
				}
				else if (direction == 2)
				{
					sy = (y - shift + size) % size;
				}
				else if (direction == 3)
				{
					sx = (x + shift) % size;
				}
				else if (direction == 4)
				{
					sx = (x - shift + size) % size;
				}
				moved[y * size + x] = pixels[sy * size + sx];
			}
		}
		// A new array takes the place of the old one; anyone holding the old array keeps it
		// unscrolled.
		pixels = moved;
	}
}
