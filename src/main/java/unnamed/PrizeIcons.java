package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Item icons. The item art is not part of this project: an item shows as a plain framed tile.
 */
public final class PrizeIcons
{
	private static final Map<Integer, Sprite> ICONS = new HashMap<>();

	private PrizeIcons()
	{
	}

	public static Sprite getPrizeImage(int item, int amount, int border)
	{
		return ICONS.computeIfAbsent(item, id ->
		{
			Sprite sprite = new Sprite(32, 32);
			for (int i = 0; i < sprite.pixels.length; i++)
			{
				int x = i % 32;
				int y = i / 32;
				boolean edge = x < 4 || y < 4 || x > 27 || y > 27;
				sprite.pixels[i] = x < 3 || y < 3 || x > 28 || y > 28 ? 0 : edge ? 0x8a6d3b : 0x3c2f22;
			}
			return sprite;
		});
	}
}
