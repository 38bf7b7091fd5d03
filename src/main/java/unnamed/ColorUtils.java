/*
 * Recolors sprite pixel arrays in place, blending each pixel toward a gradient color picked by its
 * brightness, and applies this to every sprite a widget holds. colorize records each sprite it
 * recolors, so later calls leave that sprite as it is.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class ColorUtils
{
	public static final int PALETTE_LOW = 0xF2C66D;
	public static final int PALETTE_MID = 0xDDB15F;
	public static final int PALETTE_HIGH = 0xF0E3CC;
	/**
	 * Holds sprites already recolored. It is synchronized for concurrent callers, and its weak
	 * keys let entries drop once a sprite is otherwise unreferenced.
	 */
	private static final Map<Sprite, Boolean> CACHE = Collections.synchronizedMap(new WeakHashMap<>());

	private ColorUtils()
	{
	}

	public static Sprite colorize(Sprite sprite)
	{
		if (sprite == null || sprite.pixels == null || sprite.width <= 0 || sprite.height <= 0)
		{
			return sprite;
		}
		// Recoloring changes the pixels, so a second pass would blend the sprite again.
		if (CACHE.containsKey(sprite))
		{
			return sprite;
		}

		// Any pixel with a nonzero top byte marks the whole array as ARGB.
		boolean hasAlpha = false;
		for (int pixel : sprite.pixels)
		{
			if ((pixel >>> 24) != 0)
			{
				hasAlpha = true;
				break;
			}
		}

		for (int index = 0; index < sprite.pixels.length; index++)
		{
			int argb = sprite.pixels[index];
			int alpha = argb >>> 24;
			if (hasAlpha && alpha == 0)
			{
				continue;
			}
			// Without an alpha channel, pure black pixels count as transparent
			if (!hasAlpha && (argb & 0x00FFFFFF) == 0)
			{
				continue;
			}

			if (!hasAlpha)
			{
				alpha = 0xFF;
			}

			int r = (argb >> 16) & 0xFF;
			int g = (argb >> 8) & 0xFF;
			int b = argb & 0xFF;
			int luma = (r * 299 + g * 587 + b * 114) / 1000;
			int saturation = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
			int target = heatColor(luma);

			// mix is the share of the original channel that is kept. For example, gray 0x808080
			// has saturation 0, so it becomes 8% gray and 92% heatColor(128).
			float mix;
			if (saturation > 70)
			{
				// Saturated pixels keep more of their own color. Those ordered r>g>b keep 42%.
				mix = (r > g && g > b) ? 0.42f : 0.78f;
			}
			else
			{
				mix = 0.08f;
			}

			int outR = lerpChannel(r, (target >> 16) & 0xFF, mix);
			int outG = lerpChannel(g, (target >> 8) & 0xFF, mix);
			int outB = lerpChannel(b, target & 0xFF, mix);

			sprite.pixels[index] = (alpha << 24) | (outR << 16) | (outG << 8) | outB;
		}

		CACHE.put(sprite, Boolean.TRUE);
		return sprite;
	}

	public static void swapFrame(int id)
	{
		Widget widget = Widget.widgets.get(id);
		if (widget == null)
		{
			return;
		}

		Sprite idle = widget.sprite;
		Sprite hover = widget.hoverSprite;
		widget.sprite = colorize(idle);
		// Keeps hover and idle as one shared object when they were one before.
		widget.hoverSprite = hover == idle ? widget.sprite : colorize(hover);
		widget.pressedSprite = colorize(widget.pressedSprite);
		widget.disabledSprite = colorize(widget.disabledSprite);

		if (widget.frames != null)
		{
			for (int frameIndex = 0; frameIndex < widget.frames.length; frameIndex++)
			{
				widget.frames[frameIndex] = colorize(widget.frames[frameIndex]);
			}
			if (widget.frames.length > 0)
			{
				// Replaces the idle sprite set above with the recolored first frame.
				widget.sprite = widget.frames[0];
			}
		}
	}

	public static void setFrame(int id, int frame)
	{
		Widget widget = Widget.widgets.get(id);
		if (widget != null)
		{
			widget.frame = frame;
		}
	}

	// Maps brightness onto a three-segment gradient from dark to light
	private static int heatColor(int luma)
	{
		if (luma < 115)
		{
			return lerpColor(0x09080A, 0x67131B, luma / 115.0f);
		}
		if (luma < 225)
		{
			// For example, luma 115 gives t = 0 and returns 0x67131B exactly.
			return lerpColor(0x67131B, 0xC18A3E, (luma - 115) / 110.0f);
		}
		return lerpColor(0xC18A3E, 0xF5D88F, Math.min(1.0f, (luma - 225) / 30.0f));
	}

	private static int lerpColor(int from, int to, float t)
	{
		// lerpChannel weights its first argument by inv, so passing 1 - t gives from at t = 0.
		float inv = 1.0f - t;
		int r = lerpChannel((from >> 16) & 0xFF, (to >> 16) & 0xFF, inv);
		int g = lerpChannel((from >> 8) & 0xFF, (to >> 8) & 0xFF, inv);
		int b = lerpChannel(from & 0xFF, to & 0xFF, inv);
		return (r << 16) | (g << 8) | b;
	}

	private static int lerpChannel(int a, int b, float inv)
	{
		// Clamps to 0..255 so the value cannot spill into a neighboring channel byte.
		return Math.max(0, Math.min(255, Math.round(a * inv + b * (1.0f - inv))));
	}
}
