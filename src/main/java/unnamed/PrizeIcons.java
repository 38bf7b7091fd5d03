package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Item icons: the item's icon as {@link ItemDefinition#renderSprite} draws it; an item with no
 * definition or model here shows as a plain framed tile.
 */
public final class PrizeIcons
{
	private static final Map<List<Integer>, Sprite> ICONS = new HashMap<>();
	private static Sprite tile;

	private PrizeIcons()
	{
	}

	public static Sprite getPrizeImage(int item, int amount, int border)
	{
		// the renderer opens the clip to the whole frame; the caller's clip is put back
		int[] clip = {Canvas2.clipMinX, Canvas2.clipMinY, Canvas2.clipMaxX, Canvas2.clipMaxY};
		// The key compares by value, so equal (item, amount, border) triples share an icon. A null
		// render is not stored and is tried again on the next call.
		Sprite icon = ICONS.computeIfAbsent(List.of(item, amount, border), key -> ItemDefinition.renderSprite(item, amount, border));
		Canvas2.setClip(clip[0], clip[1], clip[2], clip[3]);
		if (icon != null)
		{
			return icon;
		}
		if (tile == null)
		{
			// Built once and shared by every caller: 0 in the outer 3 pixels, a 1-pixel frame at 3
			// and 28, and the fill from 4 to 27.
			tile = new Sprite(32, 32);
			for (int i = 0; i < tile.pixels.length; i++)
			{
				int x = i % 32;
				int y = i / 32;
				boolean edge = x < 4 || y < 4 || x > 27 || y > 27;
				tile.pixels[i] = x < 3 || y < 3 || x > 28 || y > 28 ? 0 : edge ? 0x8a6d3b : 0x3c2f22;
			}
		}
		return tile;
	}
}
