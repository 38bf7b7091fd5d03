/*
 * A software 2D rasterizer that draws into one shared int pixel buffer. setBuffer installs the
 * array and its size and resets the clip, and every later drawing call reads those static fields.
 * Each shape is first cut to the clip rectangle and then walked row by row, using offset = x + y *
 * width. Blended shapes mix each channel as (src * alpha + dst * (256 - alpha)) >> 8 before
 * writing, and most writes go through plotPixel, which applies the RenderSettings visibility test
 * and marking and keeps a coverage byte on the GPU renderer's buffer. The direct writers, clear
 * and drawArc (which paints through an AWT Graphics2D) skip that path, so clip and buffer changes
 * must come before the draws they should affect.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;

import net.runelite.rs.api.RSRasterizer2D;

/**
 * Every field and every method except darkenRect and the constructor is static, so all callers
 * share one target buffer, one clip and one center; drawing into another array means calling
 * setBuffer again, which overwrites the previous settings.
 */
public class Canvas2 extends DualNode implements RSRasterizer2D
{

	/**
	 * These are opaque ARGB colors with alpha byte 0xFF. drawVerticalGradient cycles through them
	 * in this order and drops the alpha byte when it pulls out the channels.
	 */
	public static final int RED = 0xFFFF0000;
	public static final int ORANGE = 0xFFFF7F00;
	public static final int YELLOW = 0xFFFFFF00;
	public static final int GREEN = 0xFF00FF00;
	public static final int BLUE = 0xFF0000FF;
	public static final int INDIGO = 0xFF4B0082;
	public static final int VIOLET = 0xFF8B00FF;

	/**
	 * A row-major target shared by every draw. Pixel (x, y) lives at index x + y * width, and
	 * width is the row stride of the whole buffer, not the width of the clip.
	 */
	public static int[] pixels;
	/**
	 * Kept only when it holds at least width * height entries; otherwise it is set to null.
	 */
	public static float[] depth;
	public static int width;
	public static int height;
	/**
	 * The clip rectangle. The min bounds are inclusive and the max bounds are exclusive: a clipped
	 * row draws only when clipMinY <= y < clipMaxY, and the same holds for x.
	 */
	public static int clipMinY;
	public static int clipMaxY;
	public static int clipMinX;
	public static int clipMaxX;
	/**
	 * setClipAndCenter sets these to clipMaxX / 2 and clipMaxY / 2, and resetClip sets only
	 * centerX. They are half of the clip's far edges, not the midpoint of the clip.
	 */
	public static int centerX;
	public static int centerY;
	/**
	 * Mirrors clipMaxX. setClip, intersectClip, resetClip and setClipAndCenter each copy it after
	 * changing the clip.
	 */
	public static int lastX;

	/**
	 * Draws two full-width rows, then the side columns between them, so no corner is blended
	 * twice. At h of 2 the sides are skipped because the rows already cover them. At h of 1 both
	 * rows land on y, so that row is blended twice.
	 */
	public static void drawRect(int x, int y, int w, int h, int rgb, int alpha)
	{
		drawHorizontalLine(x, y, w, rgb, alpha);
		drawHorizontalLine(x, y + h - 1, w, rgb, alpha);
		if (h >= 3)
		{
			drawVerticalLine(x, y + 1, h - 2, rgb, alpha);
			drawVerticalLine(x + w - 1, y + 1, h - 2, rgb, alpha);
		}

	}

	/**
	 * Clips the run to the clip rectangle, blends each pixel and passes alpha on to plotPixel.
	 * With clipMinX 10, a call at x 4 with width 20 becomes x 10 with width 14. A run that starts
	 * right of clipMaxX gets a negative width, so the loop draws nothing.
	 */
	public static void drawHorizontalLine(int x, int y, int width, int rgb, int alpha)
	{
		if (y < clipMinY || y >= clipMaxY)
		{
			return;
		}
		if (x < clipMinX)
		{
			width -= clipMinX - x;
			x = clipMinX;
		}
		if (x + width > clipMaxX)
			width = clipMaxX - x;
		// The source channels are multiplied by alpha once here, so the loop only has to scale the
		// background by inverse.
		int inverse = 256 - alpha;
		int r = (rgb >> 16 & 0xff) * alpha;
		int g = (rgb >> 8 & 0xff) * alpha;
		int b = (rgb & 0xff) * alpha;
		// The parameter width shadows the field and holds the run length, so the buffer stride
		// must be written as Canvas2.width.
		int offset = x + y * Canvas2.width;
		for (int i = 0; i < width; i++)
		{
			// Each channel is (src * alpha + dst * (256 - alpha)) >> 8, so alpha acts
			// as an opacity from 0 to 256: 256 paints rgb exactly and 0 keeps the background. Red
			// 255 at alpha 128 over black gives 127. The alpha byte of the result is always 0.
			int color = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16) + ((g + (pixels[offset] >> 8 & 0xff)
					* inverse) >> 8 << 8) + ((b + (pixels[offset] & 0xff) * inverse) >> 8);
			Canvas2.plotPixel(pixels, offset++, color, alpha);
		}

	}

	/**
	 * The vertical counterpart of drawHorizontalLine: the same clipping and blend, but offset
	 * moves down one row (by the buffer width) per pixel.
	 */
	public static void drawVerticalLine(int x, int y, int height, int rgb, int alpha)
	{
		if (x < clipMinX || x >= clipMaxX)
		{
			return;
		}
		if (y < clipMinY)
		{
			height -= clipMinY - y;
			y = clipMinY;
		}
		if (y + height > clipMaxY)
			height = clipMaxY - y;
		int inverse = 256 - alpha;
		int r = (rgb >> 16 & 0xff) * alpha;
		int g = (rgb >> 8 & 0xff) * alpha;
		int b = (rgb & 0xff) * alpha;
		int offset = x + y * Canvas2.width;
		for (int i = 0; i < height; i++)
		{
			int color = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16) + ((g + (pixels[offset] >> 8 & 0xff)
					* inverse) >> 8 << 8) + ((b + (pixels[offset] & 0xff) * inverse) >> 8);
			Canvas2.plotPixel(pixels, offset, color, alpha);
			offset += Canvas2.width;
		}

	}

	/**
	 * Clamps the requested bounds to the buffer and replaces the clip; unlike setClipAndCenter it
	 * leaves centerX and centerY alone. Inverted bounds such as minX >= maxX are stored as given,
	 * and clipped draws then cover nothing.
	 */
	public static void setClip(int minX, int minY, int maxX, int maxY)
	{
		if (minX < 0)
			minX = 0;
		if (minY < 0)
			minY = 0;
		if (maxX > width)
			maxX = width;
		if (maxY > height)
			maxY = height;
		clipMinX = minX;
		clipMinY = minY;
		clipMaxX = maxX;
		clipMaxY = maxY;
		lastX = Canvas2.clipMaxX;
	}

	/**
	 * Only ever shrinks the clip: each bound moves inward when the new value is tighter. With a
	 * current clip of x 0..800, a call with 100 and 900 leaves x 100..800. It does not clamp to
	 * the buffer, but intersecting a clip that already lies inside the buffer keeps it inside.
	 */
	public static void intersectClip(int minX, int minY, int maxX, int maxY)
	{
		if (clipMinX < minX)
		{
			clipMinX = minX;
		}
		if (clipMinY < minY)
		{
			clipMinY = minY;
		}
		if (clipMaxX > maxX)
		{
			clipMaxX = maxX;
		}
		if (clipMaxY > maxY)
		{
			clipMaxY = maxY;
		}
		lastX = Canvas2.clipMaxX;
	}

	/**
	 * Paints through an AWT Graphics2D from PixelGraphics.createGraphics over the current buffer
	 * instead of plotPixel, and reads none of the clip fields. start and extent are Arc2D angles
	 * in degrees, and type is an Arc2D closure such as OPEN, CHORD or PIE.
	 */
	public static void drawArc(int x, int y, int width, int height, int border, int start, int extent, int rgb, int opacity, int type, boolean fill)
	{
		Graphics2D gb = PixelGraphics.createGraphics(Canvas2.pixels, Canvas2.width, Canvas2.height);
		// An opacity outside 0..255 falls back to 255, fully opaque.
		gb.setColor(new Color(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, opacity < 256 && opacity >= 0 ? opacity : 255));
		RenderingHints rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		rh.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		gb.setRenderingHints(rh);
		// SRC_OVER at factor 1 leaves the color's own alpha as the only transparency.
		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f);
		gb.setComposite(ac);
		// Outlines use a stroke border pixels wide, or 0 when border is below 1. The arc box below
		// is shifted by border on both axes.
		if (!fill)
			gb.setStroke(new BasicStroke(border < 1 ? 0 : border));
		Arc2D a1 = new Arc2D.Double(x + border, y + border, width, height, start, extent, type);
		if (fill)
			gb.fill(a1);
		else
			gb.draw(a1);
	}

	/**
	 * Clipped opaque fill. Each pixel goes to plotPixel at alpha 255, so on a CPU buffer color is
	 * stored as given, alpha byte included.
	 */
	public static void fillRect(int x, int y, int w, int h, int color)
	{
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;
		// dw jumps from the end of one clipped row to the start of the next: with a buffer width
		// of 800 and w of 100 it is 700. A w or h at or below zero after clipping makes the loops
		// draw nothing.
		int dw = width - w;
		int offset = x + y * width;
		for (int _y = 0; _y < h; _y++)
		{
			for (int _x = 0; _x < w; _x++)
				Canvas2.plotPixel(pixels, offset++, color, 255);
			offset += dw;
		}

	}

	/**
	 * The arguments run height first, then width.
	 */
	public static void setBufferNoDepth(int height, int width, int[] pixels)
	{
		setBuffer(height, width, pixels, null);
	}

	/**
	 * Installs the target and resets the clip to the whole buffer. The long cast keeps height *
	 * width from overflowing int in the depth size check.
	 */
	public static void setBuffer(int height, int width, int[] pixels, float[] depth)
	{

		Canvas2.pixels = pixels;
		Canvas2.width = width;
		Canvas2.height = height;
		Canvas2.depth = depth != null && depth.length >= ((long) height * width) ? depth : null;
		// setClipAndCenter takes (bottomY, leftX, rightX, topY), so this gives a clip of 0..width
		// by 0..height, with the center at (width / 2, height / 2).
		setClipAndCenter(height, 0, width, 0);
	}

	/**
	 * Stacks five filled discs of growing radius. The core uses weight thickness, then radius + 2
	 * to + 8 use weights 8, 6, 4 and 2 out of 256. Because every disc is filled, pixels near the
	 * center are blended all five times, while a pixel just inside radius + 8 gets only the
	 * faintest layer.
	 */
	public static void drawGlow(int x, int y, int radius, int color, int thickness)
	{
		fillCircle(x, y, radius, color, thickness);
		fillCircle(x, y, radius + 2, color, 8);
		fillCircle(x, y, radius + 4, color, 6);
		fillCircle(x, y, radius + 6, color, 4);
		fillCircle(x, y, radius + 8, color, 2);
	}

	/**
	 * Blends color over a filled disc. thickness is the source weight out of 256 and alpha (256 -
	 * thickness) is the background weight. Rows and spans are clamped to the buffer edges, not to
	 * the clip rectangle, and every pixel goes to plotPixel at 255.
	 */
	public static void fillCircle(int centerX, int centerY, int radius, int color, int thickness)
	{
		int alpha = 256 - thickness;
		int r = (color >> 16 & 0xff) * thickness;
		int g = (color >> 8 & 0xff) * thickness;
		int b = (color & 0xff) * thickness;
		int y1 = centerY - radius;
		if (y1 < 0)
			y1 = 0;
		int y2 = centerY + radius;
		if (y2 >= height)
			y2 = height - 1;

		for (int y = y1; y <= y2; y++)
		{
			int dy = y - centerY;
			// The row's half-span, by Pythagoras and truncated: radius 5 at dy 3 gives dx 4, so
			// the row covers centerX - 4 to centerX + 4, which is nine pixels.
			int dx = (int) Math.sqrt(radius * radius - dy * dy);
			int x1 = centerX - dx;
			if (x1 < 0)
				x1 = 0;
			int x2 = centerX + dx;
			if (x2 >= width)
				x2 = width - 1;
			int offset = x1 + y * width;

			for (int x = x1; x <= x2; x++)
			{
				// Reuses the color parameter as scratch. The source channels were already captured
				// in r, g and b, so later rows are not affected.
				color = ((r + (pixels[offset] >> 16 & 0xff) * alpha) >> 8 << 16) + ((g + (pixels[offset] >> 8 & 0xff)
						* alpha) >> 8 << 8) + ((b + (pixels[offset] & 0xff) * alpha) >> 8);
				Canvas2.plotPixel(pixels, offset++, color, 255);
			}

		}
	}

	/**
	 * Order matters here: the visibility test can drop the pixel before sampling or marking, and
	 * only a visible pixel bumps tick. On the GPU buffer the top byte becomes alpha + old *
	 * (255 - alpha) / 255, where * 32897 >>> 23 does the divide by 255. For old 255 and
	 * alpha 128 that gives 128 + 127 = 255, and the low 24 bits come from color. Any other
	 * buffer stores color as given, alpha byte included.
	 */
	public static void plotPixel(int[] pixels, int offset, int color, int alpha)
	{
		if (!RenderSettings.isVisible(pixels, offset, alpha))
			return;
		RenderSettings.prepareSample(offset, color);
		if (RenderSettings.enabled)
		{
			RenderSettings.tick++;
			RenderSettings.markPixel(offset);
		}
		// On the GPU buffer the top byte accumulates coverage for the shader
		if (ClientRuntime.renderer.isGpu() && pixels == ClientRuntime.renderer.getBufferProvider().getPixels())
			pixels[offset] = ((Math.min(alpha, 255) + (((pixels[offset] >>> 24) * (255 - Math.min(alpha, 255)) * 32897) >>> 23)) << 24)
					| (color & 0xFFFFFF);
		else
		{
			// On this path alpha only feeds the visibility test above; the stored value is color
			// as given.
			pixels[offset] = color;
		}

	}

	/**
	 * Reorders the arguments into fillRectAlpha's (color, y, w, h, alpha, x) order.
	 */
	public static void fillRectWithAlpha(int x, int y, int w, int h, int color, int alpha)
	{
		fillRectAlpha(color, y, w, h, alpha, x);
	}

	/**
	 * A clipped blended fill that passes alpha on to plotPixel. The inner counter runs col from -w
	 * up to 0, which is w passes.
	 */
	public static void fillRectAlpha(int color, int y, int w, int h, int alpha, int x)
	{
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;
		int inverse = 256 - alpha;
		int r = (color >> 16 & 0xff) * alpha;
		int g = (color >> 8 & 0xff) * alpha;
		int b = (color & 0xff) * alpha;
		int rowSkip = width - w;
		int offset = x + y * width;
		if (offset > pixels.length - 1)
		{
			offset = pixels.length - 1;
		}

		for (int row = 0; row < h; row++)
		{
			for (int col = -w; col < 0; col++)
			{
				int blended = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
						+ ((g + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
						+ ((b + (pixels[offset] & 0xff) * inverse) >> 8);
				plotPixel(pixels, offset++, blended, alpha);
			}

			offset += rowSkip;
		}

	}

	// Disc around (x + radius / 2, y + radius / 2) whose soft edge pulses with the client tick
	public static void drawSoftDisc(int x, int y, int color, int radius)
	{
		// cx and cy sit half a radius in from (x, y), and the scanned square reaches a full radius
		// around them. Before clipping it spans from x - radius / 2 to x + radius / 2 + radius,
		// using integer division.
		final int cx = x + radius / 2, cy = y + radius / 2;
		final int startX = cx - radius, endX = cx + radius, startY = cy - radius, endY = cy + radius;

		int x1 = startX < clipMinX ? clipMinX : startX;
		int x2 = endX > clipMaxX ? clipMaxX : endX;
		int startY2 = startY < clipMinY ? clipMinY : startY;
		int y2 = endY > clipMaxY ? clipMaxY : endY;

		float startRadius = -(radius / 2f);
		float xRadius = MathUtils.mapRange((float) Math.sin(ClientRuntime.tick / 20f), -1f, 1f, startRadius + radius / 1.35f, radius);

		// The end bounds are exclusive, so the square's last row and column are not drawn even
		// when nothing is clipped.
		for (int oX = x1; oX < x2; oX++)
		{
			for (int oY = startY2; oY < y2; oY++)
			{
				int offset = oX + (oY * Canvas2.width);
				// df comes from MathUtils.smoothStep over the distance to the center. mixColor
				// receives 1 - df as the weight of color, so df is the share kept from the
				// background.
				float df = MathUtils.smoothStep(startRadius, xRadius, MathUtils.distance(oX, oY, cx, cy));
				int mixed = mixColor(pixels[offset], color, 1F - df);
				plotPixel(pixels, offset, mixed, 255);
			}
		}
	}

	/**
	 * A linear blend where top is the weight of front. For top >= 1 or <= 0, front or back is
	 * returned unchanged, alpha byte included. Inside that range each channel is truncated and the
	 * alpha byte is 0. Example: back 0x000000, front 0xFF0000 and top 0.5 give red 127.5, stored
	 * as 127, so 0x7F0000.
	 */
	public static int mixColor(int back, int front, float top)
	{
		if (top >= 1)
			return front;
		else if (top <= 0)
			return back;

		int redBack = (back >> 16 & 0xff);
		int redFront = (front >> 16 & 0xff);
		int greenBack = (back >> 8 & 0xff);
		int greenFront = (front >> 8 & 0xff);
		int blueBack = (back & 0xff);
		int blueFront = (front & 0xff);
		return ((int) (redBack + (redFront - redBack) * top) << 16) + ((int) (greenBack + (greenFront - greenBack) * top) << 8)
				+ (int) (blueBack + (blueFront - blueBack) * top);
	}

	/**
	 * The same clipped blend fill as blendRectAlpha. The parameters width and height shadow the
	 * fields, so the stride is written as Canvas2.width.
	 */
	public static void blendRect(int x, int y, int width, int height, int rgb, int alpha)
	{
		if (x < clipMinX)
		{
			width -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			height -= clipMinY - y;
			y = clipMinY;
		}
		if (x + width > clipMaxX)
			width = clipMaxX - x;
		if (y + height > clipMaxY)
			height = clipMaxY - y;
		int inverse = 256 - alpha;
		int r = (rgb >> 16 & 0xff) * alpha;
		int g = (rgb >> 8 & 0xff) * alpha;
		int b = (rgb & 0xff) * alpha;
		int rowSkip = Canvas2.width - width;
		int offset = x + y * Canvas2.width;
		for (int _y = 0; _y < height; _y++)
		{
			for (int _x = 0; _x < width; _x++)
			{
				int color = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16) + ((g + (pixels[offset] >> 8 & 0xff)
						* inverse) >> 8 << 8) + ((b + (pixels[offset] & 0xff) * inverse) >> 8);
				Canvas2.plotPixel(pixels, offset++, color, alpha);
			}
			offset += rowSkip;
		}

	}

	/**
	 * Fills the whole buffer, ignoring the clip, and writes directly rather than through
	 * plotPixel. loop2 is the count rounded down to a multiple of 8: 1003 pixels give 125 passes
	 * of eight for the first 1000, then 3 single stores.
	 */
	public static void clear(int color)
	{
		int loop1 = width * height;
		int loop2 = loop1 - (loop1 & 7);
		int i = 0;

		for (; i < loop2; i += 8)
		{
			pixels[i] = color;
			pixels[i + 1] = color;
			pixels[i + 2] = color;
			pixels[i + 3] = color;
			pixels[i + 4] = color;
			pixels[i + 5] = color;
			pixels[i + 6] = color;
			pixels[i + 7] = color;
		}

		for (; i < loop1; i++)
			pixels[i] = color;

	}


	/**
	 * Outlines like drawRect, but the spans always plot at 255. On the GPU buffer this sets the
	 * coverage byte to full rather than to alpha.
	 */
	public static void drawRectBorder(int x, int y, int w, int h, int color, int alpha)
	{
		drawHorizontalSpan(x, y, w, color, alpha);
		drawHorizontalSpan(x, y + h - 1, w, color, alpha);

		if (h >= 3)
		{
			drawVerticalSpan(x, y + 1, h - 2, color, alpha);
			drawVerticalSpan(x + w - 1, y + 1, h - 2, color, alpha);
		}
	}

	/**
	 * Clipped like drawHorizontalLine. The color is blended with alpha, but plotPixel gets 255.
	 */
	public static void drawHorizontalSpan(int x, int y, int len, int color, int alpha)
	{
		if (y < clipMinY || y >= clipMaxY) return;

		if (x < clipMinX)
		{
			len -= clipMinX - x;
			x = clipMinX;
		}
		if (x + len > clipMaxX) len = clipMaxX - x;

		int inverse = 256 - alpha;
		int r = (color >> 16 & 0xff) * alpha;
		int g = (color >> 8 & 0xff) * alpha;
		int b = (color & 0xff) * alpha;
		int offset = x + y * width;
		for (int i = 0; i < len; i++)
		{
			int blended = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
					+ ((g + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
					+ ((b + (pixels[offset] & 0xff) * inverse) >> 8);
			plotPixel(pixels, offset++, blended, 255);
		}
	}

	public static void drawVerticalSpan(int x, int y, int len, int color, int alpha)
	{
		// Clipped like drawVerticalLine, and plotted at 255 like drawHorizontalSpan.
		if (x < clipMinX || x >= clipMaxX) return;

		if (y < clipMinY)
		{
			len -= clipMinY - y;
			y = clipMinY;
		}
		if (y + len > clipMaxY) len = clipMaxY - y;

		int inverse = 256 - alpha;
		int r = (color >> 16 & 0xff) * alpha;
		int g = (color >> 8 & 0xff) * alpha;
		int b = (color & 0xff) * alpha;
		int offset = x + y * width;
		for (int i = 0; i < len; i++)
		{
			int backR = (pixels[offset] >> 16 & 0xff) * inverse;
			int backG = (pixels[offset] >> 8 & 0xff) * inverse;
			int backB = (pixels[offset] & 0xff) * inverse;
			int blended = ((r + backR) >> 8 << 16) + ((g + backG) >> 8 << 8) + ((b + backB) >> 8);
			plotPixel(pixels, offset, blended, 255);
			offset += width;
		}
	}

	/**
	 * Draws a rectangle with cut corners. An alpha of -1 draws it opaque; shadow first draws
	 * a black copy one pixel down and right.
	 */
	public static void drawRoundRect(int x, int y, int w, int h, int color, int alpha, boolean fill, boolean shadow)
	{
		// The shadow call passes shadow false, so the recursion stops after one level. It is drawn
		// first so that the main shape covers where they overlap.
		if (shadow)
			drawRoundRect(x + 1, y + 1, w, h, 0, alpha, fill, false);

		if (alpha == -1)
		{
			if (fill)
			{
				// Interior: the rows just inside the top and bottom are inset two pixels on each
				// side, and the block between them one pixel. With w of 10, rows y + 1 and y + h -
				// 2 get 6 pixels, and rows y + 2 to y + h - 3 get 8.
				fillHorizontalSpan(y + 1, color, w - 4, x + 2);
				fillHorizontalSpan(y + h - 2, color, w - 4, x + 2);
				fillBox(h - 4, y + 2, x + 1, color, w - 2);
			}
			// Border: the top and bottom rows are inset by two, the side columns run h - 4 pixels
			// from y + 2, and a single pixel at (x + 1, y + 1) and its three mirrors joins them,
			// so each corner is cut diagonally.
			fillHorizontalSpan(y, color, w - 4, x + 2);
			fillHorizontalSpan(y + h - 1, color, w - 4, x + 2);
			drawColumn(y + 2, color, h - 4, x);
			drawColumn(y + 2, color, h - 4, x + w - 1);
			fillBox(1, y + 1, x + 1, color, 1);
			fillBox(1, y + 1, x + w - 2, color, 1);
			fillBox(1, y + h - 2, x + w - 2, color, 1);
			fillBox(1, y + h - 2, x + 1, color, 1);
		}
		else if (alpha != -1)
		{
			if (fill)
			{
				// The same layout as the opaque path, drawn through the blending helpers. Their
				// argument orders differ from those of the opaque helpers.
				blendHorizontalLine(color, w - 4, y + 1, alpha, x + 2);
				blendHorizontalLine(color, w - 4, y + h - 2, alpha, x + 2);
				fillRectAlphaOpaque(color, y + 2, w - 2, h - 4, alpha, x + 1);
			}
			blendHorizontalLine(color, w - 4, y, alpha, x + 2);
			blendHorizontalLine(color, w - 4, y + h - 1, alpha, x + 2);
			blendVerticalLine(color, x, alpha, y + 2, h - 4);
			blendVerticalLine(color, x + w - 1, alpha, y + 2, h - 4);
			fillRectAlphaOpaque(color, y + 1, 1, 1, alpha, x + 1);
			fillRectAlphaOpaque(color, y + 1, 1, 1, alpha, x + w - 2);
			fillRectAlphaOpaque(color, y + h - 2, 1, 1, alpha, x + 1);
			fillRectAlphaOpaque(color, y + h - 2, 1, 1, alpha, x + w - 2);
		}
	}

	// Draws an opaque horizontal line
	public static void fillHorizontalLine(int x, int y, int len, int color)
	{
		if (y < clipMinY || y >= clipMaxY) return;
		if (x < clipMinX) { len -= clipMinX - x; x = clipMinX; }
		if (x + len > clipMaxX) len = clipMaxX - x;

		int offset = x + y * width;
		for (int i = 0; i < len; i++)
			plotPixel(pixels, offset + i, color, 255);
	}

	// Draws an opaque vertical line
	public static void fillVerticalLine(int x, int y, int len, int color)
	{
		if (x < clipMinX || x >= clipMaxX) return;
		if (y < clipMinY) { len -= clipMinY - y; y = clipMinY; }
		if (y + len > clipMaxY) len = clipMaxY - y;

		int offset = x + y * width;
		for (int i = 0; i < len; i++)
			plotPixel(pixels, offset + i * width, color, 255);
	}

	// Draws an opaque vertical line
	public static void plotVerticalLine(int x, int y, int len, int color)
	{
		if (x < clipMinX || x >= clipMaxX) return;
		if (y < clipMinY) { len -= clipMinY - y; y = clipMinY; }
		if (y + len > clipMaxY) len = clipMaxY - y;

		int offset = x + y * width;
		for (int i = 0; i < len; i++)
			plotPixel(pixels, offset + i * width, color, 255);
	}

	// Draws an opaque horizontal line
	public static void plotHorizontalLine(int y, int color, int len, int x)
	{
		// The arguments run (y, color, len, x), unlike fillHorizontalLine's (x, y, len, color).
		if (y < clipMinY || y >= clipMaxY) return;
		if (x < clipMinX) { len -= clipMinX - x; x = clipMinX; }
		if (x + len > clipMaxX) len = clipMaxX - x;

		int offset = x + y * width;
		for (int i = 0; i < len; i++)
			plotPixel(pixels, offset + i, color, 255);
	}

	// Draws an opaque vertical line
	public static void drawColumn(int y, int color, int len, int x)
	{
		// The arguments run (y, color, len, x); drawRoundRect and drawRectLines pass them in this
		// order.
		if (x < clipMinX || x >= clipMaxX) return;
		if (y < clipMinY) { len -= clipMinY - y; y = clipMinY; }
		if (y + len > clipMaxY) len = clipMaxY - y;

		int offset = x + y * width;
		for (int i = 0; i < len; i++)
			plotPixel(pixels, offset + i * width, color, 255);
	}

	// Draws an opaque vertical line
	public static void drawVerticalRun(int y, int color, int len, int x)
	{
		// Takes the same (y, color, len, x) order as drawColumn.
		if (x < clipMinX || x >= clipMaxX) return;
		if (y < clipMinY) { len -= clipMinY - y; y = clipMinY; }
		if (y + len > clipMaxY) len = clipMaxY - y;

		int offset = x + y * width;
		for (int i = 0; i < len; i++)
			plotPixel(pixels, offset + i * width, color, 255);
	}

	// Draws a one-pixel rectangle outline
	public static void drawRectFrame(int x, int y, int w, int h, int color)
	{
		// The side columns span the full height, so the four corner pixels are plotted twice,
		// which gives the same color when opaque.
		fillHorizontalLine(x, y, w, color);
		fillHorizontalLine(x, y + h - 1, w, color);
		fillVerticalLine(x, y, h, color);
		fillVerticalLine(x + w - 1, y, h, color);
	}

	// Draws a one-pixel rectangle outline
	public static void drawRectOutline(int x, int y, int w, int h, int color)
	{
		fillHorizontalLine(x, y, w, color);
		fillHorizontalLine(x, y + h - 1, w, color);
		fillVerticalLine(x, y, h, color);
		fillVerticalLine(x + w - 1, y, h, color);
	}

	// Draws a one-pixel rectangle outline of alpha-blended lines
	public static void drawRectAlpha(int y, int h, int alpha, int color, int w, int x)
	{
		// The arguments run (y, h, alpha, color, w, x). The sides cover only rows y + 1 to y + h -
		// 2 and are skipped below h of 3, so no pixel is blended twice unless h is 1.
		blendHorizontalLine(color, w, y, alpha, x);
		blendHorizontalLine(color, w, y + h - 1, alpha, x);
		if (h >= 3)
		{
			blendVerticalLine(color, x, alpha, y + 1, h - 2);
			blendVerticalLine(color, x + w - 1, alpha, y + 1, h - 2);
		}
	}

	// Alpha-blends a rectangle, skipping it when it lies wholly above the clip
	public static void drawSpanBlend(int x, int y, int w, int h, int color, int alpha)
	{
		if (y < clipMinY)
		{
			// y <= clipMinY - h means y + h <= clipMinY, so the whole rectangle lies above the
			// clip. The other fully clipped cases fall through with a height or width at or below
			// zero, and the loops draw nothing.
			if (y <= clipMinY - h)
			{
				return;
			}
			h -= clipMinY - y;
			y += clipMinY - y;
		}
		if (y + h > clipMaxY)
			h -= y + h - clipMaxY;
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;

		for (int cy = 0; cy < h; cy++)
		{
			// offset is recomputed from the row on each pass, so no row skip is needed.
			int offset = x + (y + cy) * width;
			for (int cx = 0; cx < w; cx++)
			{
				int inverse = 256 - alpha;
				int blended = (((color >> 16 & 0xff) * alpha + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
						+ (((color >> 8 & 0xff) * alpha + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
						+ (((color & 0xff) * alpha + (pixels[offset] & 0xff) * inverse) >> 8);
				plotPixel(pixels, offset++, blended, alpha);
			}
		}
	}

	public static void fillRectSolid(int x, int y, int w, int h, int color)
	{
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;

		int skip = width - w;
		int offset = x + y * width;
		for (int cy = 0; cy < h; cy++)
		{
			for (int cx = 0; cx < w; cx++)
			{
				plotPixel(pixels, offset++, color, 255);
			}
			offset += skip;
		}
	}

	/**
	 * The arguments run (h, y, x, color, w). The counters climb from -h and -w to 0, which is h
	 * and w passes.
	 */
	public static void fillRectAt(int h, int y, int x, int color, int w)
	{
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;

		int skip = width - w;
		int offset = x + y * width;
		for (int cy = -h; cy < 0; cy++)
		{
			for (int cx = -w; cx < 0; cx++)
			{
				plotPixel(pixels, offset++, color, 255);
			}
			offset += skip;
		}
	}

	/**
	 * Same argument order as fillRectAt. drawRoundRect and drawBox call it with h or w of 1 to
	 * draw single pixels and one-pixel edges.
	 */
	public static void fillBox(int h, int y, int x, int color, int w)
	{
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;

		int skip = width - w;
		int offset = x + y * width;
		for (int cy = -h; cy < 0; cy++)
		{
			for (int cx = -w; cx < 0; cx++)
			{
				plotPixel(pixels, offset++, color, 255);
			}
			offset += skip;
		}
	}

	public static void fillRectClamped(int x, int y, int w, int h, int color)
	{
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;

		int skip = width - w;
		int offset = x + y * width;
		if (offset > pixels.length - 1)
		{
			offset = pixels.length - 1;
		}
		for (int cy = -h; cy < 0; cy++)
		{
			for (int cx = -w; cx < 0; cx++)
			{
				plotPixel(pixels, offset++, color, 255);
			}
			offset += skip;
		}
	}

	// Draws a one-pixel outline covering w + 1 by h + 1 pixels
	public static void drawBox(int x, int y, int w, int h, int color)
	{
		// With w of 3 and h of 2, the top row covers x..x + 2 and the bottom row at y + 2 covers
		// x..x + 3. The columns at x and x + 3 cover y..y + 1, giving a 4 by 3 frame.
		fillBox(1, y, x, color, w);
		fillBox(h, y, x, color, 1);
		fillBox(1, y + h, x, color, w + 1);
		fillBox(h, y, x + w, color, 1);
	}

	// Writes a vertical line directly, without blending
	public static void fillVerticalSpan(int x, int y, int len, int color)
	{
		if (x < clipMinX || x >= clipMaxX) return;
		if (y < clipMinY) { len -= clipMinY - y; y = clipMinY; }
		if (y + len > clipMaxY) len = clipMaxY - y;

		int offset = x + y * width;
		// Direct stores skip plotPixel, so the visibility test, pixel marking and GPU coverage
		// byte are not applied.
		for (int i = 0; i < len; i++)
			pixels[offset + i * width] = color;
	}

	// Fills the rect with a scrolling rainbow, one column at a time
	public static void drawVerticalGradient(int x, int y, int w, int h)
	{
		final int colors[] = new int[]
				{
						RED, ORANGE, YELLOW, GREEN, BLUE, INDIGO, VIOLET
				};
		final int total = colors.length;

		// Period is w * 7, so one band of the rainbow spans w offset units, and ClientRuntime.offset
		// modulo period scrolls it. With w 100 and offset 250, column 0 has sub 2.5, halfway from
		// YELLOW to GREEN.
		ClientRuntime.period = w * total;
		int xOffset = (int) (ClientRuntime.offset % ClientRuntime.period);
		for (int oX = 0; oX < w; oX++)
		{
			int drawX = oX;
			// hue runs from xOffset / period, and sub is hue times 7. floor(sub) % 7 wraps back to
			// RED once oX + xOffset passes the period.
			float hue = (float) (oX + xOffset) / ClientRuntime.period;
			float sub = hue * total;
			int first = (int) Math.floor(sub) % total;
			int second;
			// VIOLET has no next band, so the color is pinned to RED with ratio 1.
			if (first == (total - 1))
			{
				second = 0;
			}
			else
			{
				second = first + 1;
			}

			float ratio = sub - (float) Math.floor(sub);
			if (first == total-1)
				ratio = 1f;

			int color1 = colors[first];
			int color2 = colors[second];

			// The channels mix linearly between the two bands. The constants' alpha bytes are
			// dropped, so rgb has alpha 0.
			int red = (int) ((color1 >> 16 & 0xff) * (1f - ratio) + (color2 >> 16 & 0xff) * ratio);
			int green = (int) ((color1 >> 8 & 0xff) * (1f - ratio) + (color2 >> 8 & 0xff) * ratio);
			int blue = (int) ((color1 & 0xff) * (1f - ratio) + (color2 & 0xff) * ratio);

			int rgb = (red << 16) | (green << 8) | blue;
			// Each column is one pixel wide at alpha 255, which still keeps 1/256 of the
			// background: red 255 over black becomes 255 * 255 >> 8 = 254.
			blendRectAlpha(x + drawX, y, 1, h, rgb, 255);
		}

	}

	// Fades from topColor at the left edge towards bottomColor at the right, alpha included
	public static void drawVerticalGradientSimple(int x, int y, int w, int h, int topColor, int bottomColor)
	{
		// The shift by 24 followed by & 0xff reads the alpha byte as 0..255 even when the sign bit
		// is set.
		int topA = (topColor >> 24) & 0xff;
		int topR = (topColor >> 16) & 0xff;
		int topG = (topColor >> 8) & 0xff;
		int topB = topColor & 0xff;

		int botA = (bottomColor >> 24) & 0xff;
		int botR = (bottomColor >> 16) & 0xff;
		int botG = (bottomColor >> 8) & 0xff;
		int botB = bottomColor & 0xff;

		for (int i = 0; i < w; i++)
		{
			// t goes from 0 to (w - 1) / w, so the last column stops short of bottomColor. With w
			// of 4, t is 0, 0.25, 0.5 and 0.75.
			float t = (float) i / w;
			int a = (int) (topA + (botA - topA) * t);
			int r = (int) (topR + (botR - topR) * t);
			int g = (int) (topG + (botG - topG) * t);
			int b = (int) (topB + (botB - topB) * t);

			int argb = (a << 24) | (r << 16) | (g << 8) | b;
			// The interpolated alpha serves as both blend weight and plotPixel alpha, so a column
			// with a of 0 leaves the background's colors unchanged.
			blendRectAlpha(x + i, y, 1, h, argb, a);
		}
	}

	// Alpha-blends a filled rectangle
	public static void blendRectAlpha(int x, int y, int w, int h, int rgb, int alpha)
	{
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;

		int inverse = 256 - alpha;
		int r = (rgb >> 16 & 0xff) * alpha;
		int g = (rgb >> 8 & 0xff) * alpha;
		int b = (rgb & 0xff) * alpha;
		int rowSkip = width - w;
		int offset = x + y * width;

		for (int cy = 0; cy < h; cy++)
		{
			for (int cx = -w; cx < 0; cx++)
			{
				int blended = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
						+ ((g + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
						+ ((b + (pixels[offset] & 0xff) * inverse) >> 8);
				plotPixel(pixels, offset++, blended, alpha);
			}
			offset += rowSkip;
		}
	}

	// Alpha-blends a filled rectangle and plots the result fully opaque
	public static void blendRectOpaque(int x, int y, int w, int h, int rgb, int alpha)
	{
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;

		int inverse = 256 - alpha;
		int r = (rgb >> 16 & 0xff) * alpha;
		int g = (rgb >> 8 & 0xff) * alpha;
		int b = (rgb & 0xff) * alpha;
		int rowSkip = width - w;
		int offset = x + y * width;

		for (int cy = 0; cy < h; cy++)
		{
			for (int cx = -w; cx < 0; cx++)
			{
				int blended = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
						+ ((g + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
						+ ((b + (pixels[offset] & 0xff) * inverse) >> 8);
				// Plotting at 255 marks full coverage on the GPU buffer, whatever alpha was used
				// for the mix.
				plotPixel(pixels, offset++, blended, 255);
			}
			offset += rowSkip;
		}
	}

	// Alpha-blends a filled rectangle, writing pixels directly
	public static void blendRectDirect(int x, int y, int w, int h, int rgb, int alpha)
	{
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;

		int inverse = 256 - alpha;
		int r = (rgb >> 16 & 0xff) * alpha;
		int g = (rgb >> 8 & 0xff) * alpha;
		int b = (rgb & 0xff) * alpha;
		int rowSkip = width - w;
		int offset = x + y * width;

		for (int cy = 0; cy < h; cy++)
		{
			for (int cx = -w; cx < 0; cx++)
			{
				int blended = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
						+ ((g + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
						+ ((b + (pixels[offset] & 0xff) * inverse) >> 8);
				// Stored without plotPixel, so there is no visibility test and no marking.
				pixels[offset++] = blended;
			}
			offset += rowSkip;
		}
	}

	// Alpha-blends a filled rectangle and plots the result fully opaque
	public static void fillRectAlphaOpaque(int color, int y, int w, int h, int alpha, int x)
	{
		// The argument order is (color, y, w, h, alpha, x). drawRoundRect calls it with w and h of
		// 1 for the cut-corner pixels.
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;
		int inverse = 256 - alpha;
		int r = (color >> 16 & 0xff) * alpha;
		int g = (color >> 8 & 0xff) * alpha;
		int b = (color & 0xff) * alpha;
		int rowSkip = width - w;
		int offset = x + y * width;

		for (int row = 0; row < h; row++)
		{
			for (int col = -w; col < 0; col++)
			{
				int blended = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
						+ ((g + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
						+ ((b + (pixels[offset] & 0xff) * inverse) >> 8);
				plotPixel(pixels, offset++, blended, 255);
			}
			offset += rowSkip;
		}
	}

	// Alpha-blends a horizontal line
	protected static void fillHorizontalAlpha(int color, int len, int y, int alpha, int x)
	{
		// The arguments run (color, len, y, alpha, x), and each pixel is plotted at 255.
		if (y < clipMinY || y >= clipMaxY) return;
		if (x < clipMinX) { len -= clipMinX - x; x = clipMinX; }
		if (x + len > clipMaxX) len = clipMaxX - x;

		int inverse = 256 - alpha;
		int r = (color >> 16 & 0xff) * alpha;
		int g = (color >> 8 & 0xff) * alpha;
		int b = (color & 0xff) * alpha;
		int offset = x + y * width;

		for (int i = 0; i < len; i++)
		{
			int blended = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
					+ ((g + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
					+ ((b + (pixels[offset] & 0xff) * inverse) >> 8);
			plotPixel(pixels, offset++, blended, 255);
		}
	}

	// Alpha-blends a horizontal line
	private static void blendHorizontalLine(int color, int len, int y, int alpha, int x)
	{
		// Same (color, len, y, alpha, x) order and behavior as fillHorizontalAlpha. drawRoundRect
		// and drawRectAlpha draw their edges through it.
		if (y < clipMinY || y >= clipMaxY) return;
		if (x < clipMinX) { len -= clipMinX - x; x = clipMinX; }
		if (x + len > clipMaxX) len = clipMaxX - x;

		int inverse = 256 - alpha;
		int r = (color >> 16 & 0xff) * alpha;
		int g = (color >> 8 & 0xff) * alpha;
		int b = (color & 0xff) * alpha;
		int offset = x + y * width;

		for (int i = 0; i < len; i++)
		{
			int blended = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
					+ ((g + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
					+ ((b + (pixels[offset] & 0xff) * inverse) >> 8);
			plotPixel(pixels, offset++, blended, 255);
		}
	}

	// Alpha-blends a vertical line
	protected static void fillVerticalAlpha(int color, int x, int alpha, int y, int len)
	{
		// The arguments run (color, x, alpha, y, len), and offset moves down one buffer row per
		// pixel.
		if (x < clipMinX || x >= clipMaxX) return;
		if (y < clipMinY) { len -= clipMinY - y; y = clipMinY; }
		if (y + len > clipMaxY) len = clipMaxY - y;

		int inverse = 256 - alpha;
		int r = (color >> 16 & 0xff) * alpha;
		int g = (color >> 8 & 0xff) * alpha;
		int b = (color & 0xff) * alpha;
		int offset = x + y * width;

		for (int i = 0; i < len; i++)
		{
			int blended = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
					+ ((g + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
					+ ((b + (pixels[offset] & 0xff) * inverse) >> 8);
			plotPixel(pixels, offset, blended, 255);
			offset += width;
		}
	}

	// Alpha-blends a vertical line
	private static void blendVerticalLine(int color, int x, int alpha, int y, int len)
	{
		// Same (color, x, alpha, y, len) order as fillVerticalAlpha. It is used for the side edges
		// in drawRoundRect and drawRectAlpha.
		if (x < clipMinX || x >= clipMaxX) return;
		if (y < clipMinY) { len -= clipMinY - y; y = clipMinY; }
		if (y + len > clipMaxY) len = clipMaxY - y;

		int inverse = 256 - alpha;
		int r = (color >> 16 & 0xff) * alpha;
		int g = (color >> 8 & 0xff) * alpha;
		int b = (color & 0xff) * alpha;
		int offset = x + y * width;

		for (int i = 0; i < len; i++)
		{
			int blended = ((r + (pixels[offset] >> 16 & 0xff) * inverse) >> 8 << 16)
					+ ((g + (pixels[offset] >> 8 & 0xff) * inverse) >> 8 << 8)
					+ ((b + (pixels[offset] & 0xff) * inverse) >> 8);
			plotPixel(pixels, offset, blended, 255);
			offset += width;
		}
	}

	// Writes a horizontal line directly, without blending
	public static void clearPixelsIfInside(int x, int y, int len, int color)
	{
		// Stores color, not 0, across the clipped run, writing directly and bypassing plotPixel.
		if (y < clipMinY || y >= clipMaxY) return;
		if (x < clipMinX) { len -= clipMinX - x; x = clipMinX; }
		if (x + len > clipMaxX) len = clipMaxX - x;

		int offset = x + y * width;
		for (int i = 0; i < len; i++)
			pixels[offset + i] = color;
	}

	// Writes a one-pixel rectangle outline directly, without blending
	public static void drawRectOutlineDirect(int x, int y, int w, int h, int color)
	{
		// The row and column writers both store the corner pixels; since the stores are direct,
		// writing them twice changes nothing.
		clearPixelsIfInside(x, y, w, color);
		clearPixelsIfInside(x, h + y - 1, w, color);
		fillVerticalSpan(x, y, h, color);
		fillVerticalSpan(x + w - 1, y, h, color);
	}

	// Writes a filled rectangle directly, without blending
	public static void fillRectDirect(int x, int y, int w, int h, int color)
	{
		// Clipped like fillRect, but each pixel is stored directly with no visibility test,
		// marking or coverage byte.
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (h + y > clipMaxY)
			h = clipMaxY - y;

		int skip = width - w;
		int offset = x + width * y;
		for (int cy = -h; cy < 0; cy++)
		{
			for (int cx = -w; cx < 0; cx++)
			{
				pixels[offset++] = color;
			}
			offset += skip;
		}
	}

	// Draws an opaque horizontal line; returns false when the row is outside the clip
	public static boolean fillHorizontalSpan(int y, int color, int len, int x)
	{
		if (y < clipMinY || y >= clipMaxY) return false;
		if (x < clipMinX) { len -= clipMinX - x; x = clipMinX; }
		if (x + len > clipMaxX) len = clipMaxX - x;

		int offset = x + y * width;
		for (int i = 0; i < len; i++)
			plotPixel(pixels, offset + i, color, 255);
		// Returns true even when horizontal clipping left nothing to draw.
		return true;
	}

	// Draws a frame in color, with thick inner bands in innerColor
	public static void drawThickOutline(int x, int y, int w, int h, int thick, int innerColor, int color, int alpha)
	{
		// The outer edges in color: the top starts at x + 1 and is w wide, the bottom is at row y
		// + h - 2, the left column at x runs h - 2 rows from y, and the right column at x + w
		// starts at y + 1.
		drawHorizontalSpan(x + 1, y, w, color, alpha);
		drawHorizontalSpan(x, y + h - 2, w, color, alpha);
		drawVerticalSpan(x, y, h - 2, color, alpha);
		drawVerticalSpan(x + w, y + 1, h - 2, color, alpha);
		// Each of the thick - 1 passes adds one more inner band on every side in innerColor. A
		// thick of 1 or less leaves only the outer edges.
		for (int i = 1; i < thick; i++)
		{
			drawHorizontalSpan(x + 1, y + i, w - 1, innerColor, alpha);
			drawHorizontalSpan(x + thick, y + h - i - 2, w - thick * 2 + 1, innerColor, alpha);
			drawVerticalSpan(x + i, y + thick, h - thick - 2, innerColor, alpha);
			drawVerticalSpan(x + w - thick + i, y + thick, h - thick - 2, innerColor, alpha);
		}
	}

	// Draws a one-pixel rectangle outline; the vertical edges start at y
	public static void drawRectLines(int x, int w, int h, int color, int y)
	{
		// The arguments run (x, w, h, color, y). The columns span the full height, so the corners
		// are plotted twice.
		plotHorizontalLine(y, color, w, x);
		plotHorizontalLine(y + h - 1, color, w, x);
		drawColumn(y, color, h, x);
		drawColumn(y, color, h, x + w - 1);
	}

	// Vertical gradient from topColor to bottomColor, alpha-blended over the background
	public static void fillGradientAlpha(int x, int y, int w, int h, int topColor, int bottomColor, int alpha)
	{
		int pos = 0;
		// step is the 16.16 fixed-point advance per row, so h of 4 gives 16384. An h of 0 makes
		// this integer division throw ArithmeticException.
		int step = 65536 / h;
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			// Rows cut off above the clip still advance pos, so the gradient stays anchored to the
			// unclipped rectangle.
			pos += (clipMinY - y) * step;
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;
		int rowSkip = width - w;
		int inverse = 256 - alpha;
		int offset = x + y * width;
		for (int row = -h; row < 0; row++)
		{
			// The two weights add up to 256. Row 0 is all topColor; with h of 4, row 2 gets 128 of
			// each and row 3 gets 64 and 192, so the last row stops short of bottomColor.
			int topWeight = 65536 - pos >> 8;
			int bottomWeight = pos >> 8;
			// Red and blue share one multiply in the 0xff00ff lanes, and green gets another. The
			// masks keep each lane's high byte, and the shift moves them back down. The shift is
			// unsigned because 0xFF0000 * 256 sets the sign bit. Both colors' alpha bytes are
			// dropped.
			int rgb = ((topColor & 0xff00ff) * topWeight + (bottomColor & 0xff00ff) * bottomWeight & ~0xff00ff)
					+ ((topColor & 0xff00) * topWeight + (bottomColor & 0xff00) * bottomWeight & 0xff0000) >>> 8;
			// The row color is scaled by alpha once per row, and each pixel adds its background
			// scaled by 256 - alpha in the same lane form.
			int scaled = ((rgb & 0xff00ff) * alpha >> 8 & 0xff00ff) + ((rgb & 0xff00) * alpha >> 8 & 0xff00);
			for (int col = -w; col < 0; col++)
			{
				int back = pixels[offset];
				plotPixel(pixels, offset++,
						scaled + (((back & 0xff00ff) * inverse >> 8 & 0xff00ff) + ((back & 0xff00) * inverse >> 8 & 0xff00)),
						alpha);
			}
			offset += rowSkip;
			pos += step;
		}
	}

	// Darkens the background by (256 - alpha) / 256 and adds the gradient scaled by alpha / 256
	public void darkenRect(PixelGraphics graphics, int x, int y, int w, int h, int topColor, int bottomColor, int alpha)
	{
		// The same row interpolation and blend as fillGradientAlpha, including the
		// ArithmeticException at h of 0. It is an instance method, yet it draws into the static
		// buffer and clip.
		int pos = 0;
		int step = 65536 / h;
		if (x < clipMinX)
		{
			w -= clipMinX - x;
			x = clipMinX;
		}
		if (y < clipMinY)
		{
			pos += (clipMinY - y) * step;
			h -= clipMinY - y;
			y = clipMinY;
		}
		if (x + w > clipMaxX)
			w = clipMaxX - x;
		if (y + h > clipMaxY)
			h = clipMaxY - y;
		int rowSkip = width - w;
		int inverse = 256 - alpha;
		int offset = x + y * width;
		for (int row = -h; row < 0; row++)
		{
			int topWeight = 65536 - pos >> 8;
			int bottomWeight = pos >> 8;
			int rgb = ((topColor & 0xff00ff) * topWeight + (bottomColor & 0xff00ff) * bottomWeight & ~0xff00ff)
					+ ((topColor & 0xff00) * topWeight + (bottomColor & 0xff00) * bottomWeight & 0xff0000) >>> 8;
			int scaled = ((rgb & 0xff00ff) * alpha >> 8 & 0xff00ff) + ((rgb & 0xff00) * alpha >> 8 & 0xff00);
			for (int col = -w; col < 0; col++)
			{
				int back = pixels[offset];
				plotPixel(pixels, offset++,
						scaled + (((back & 0xff00ff) * inverse >> 8 & 0xff00ff) + ((back & 0xff00) * inverse >> 8 & 0xff00)), alpha);
			}
			offset += rowSkip;
			pos += step;
		}
	}

	// Writes a vertical gradient from topColor to bottomColor directly, without blending
	public static void fillRectGradient(int x, int y, int w, int h, int topColor, int bottomColor)
	{
		// The guard keeps an h of 0 away from the division below and skips empty rectangles.
		if (w > 0 && h > 0)
		{
			int pos = 0;
			int step = 65536 / h;
			if (x < clipMinX)
			{
				w -= clipMinX - x;
				x = clipMinX;
			}
			if (y < clipMinY)
			{
				pos += (clipMinY - y) * step;
				h -= clipMinY - y;
				y = clipMinY;
			}
			if (x + w > clipMaxX)
				w = clipMaxX - x;
			if (h + y > clipMaxY)
				h = clipMaxY - y;
			int rowSkip = width - w;
			int offset = x + width * y;
			for (int row = -h; row < 0; row++)
			{
				int topWeight = 65536 - pos >> 8;
				int bottomWeight = pos >> 8;
				int rgb = (bottomWeight * (bottomColor & 0xff00ff) + topWeight * (topColor & 0xff00ff) & ~0xff00ff)
						+ (bottomWeight * (bottomColor & 0xff00) + topWeight * (topColor & 0xff00) & 0xff0000) >>> 8;
				for (int col = -w; col < 0; col++)
				{
					// Stored directly, with no background blend and no plotPixel. The alpha byte
					// of rgb is 0.
					pixels[offset++] = rgb;
				}
				offset += rowSkip;
				pos += step;
			}
		}
	}

	// Resets the clip to the whole buffer
	public static void resetClip()
	{
		// Restores the full-buffer clip and recenters centerX only; centerY keeps its last value.
		clipMinX = 0;
		clipMinY = 0;
		clipMaxX = width;
		clipMaxY = height;
		lastX = clipMaxX;
		centerX = clipMaxX / 2;
	}

	public static void setClipAndCenter(int bottomY, int leftX, int rightX, int topY)
	{
		if (leftX < 0)
			leftX = 0;
		if (topY < 0)
			topY = 0;
		if (rightX > width)
			rightX = width;
		if (bottomY > height)
			bottomY = height;
		clipMinX = leftX;
		clipMinY = topY;
		clipMaxX = rightX;
		clipMaxY = bottomY;
		lastX = Canvas2.clipMaxX;
		centerX = Canvas2.clipMaxX / 2;
		centerY = Canvas2.clipMaxY / 2;
	}


	/**
	 * Sets every pixel of the buffer to 0.
	 */
	public static void clearPixels()
	{
		// The count comes from width * height rather than pixels.length, and the clip is ignored.
		int count = width * height;
		for (int i = 0; i < count; i++)
		{
			pixels[i] = 0;
		}
	}

	/**
	 * Sets every pixel of the buffer to 0.
	 */
	public static void clear()
	{
		int count = width * height;
		for (int i = 0; i < count; i++)
		{
			pixels[i] = 0;
		}
	}

	Canvas2()
	{
	}
}
