package unnamed;

/**
 * A 2D image: {@code width * height} pixels in 0xRRGGBB, row by row; 0 is transparent.
 */
public class Sprite
{
	public int[] pixels;
	public int width;
	public int height;

	public Sprite(int width, int height)
	{
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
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
