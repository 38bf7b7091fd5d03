package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A text font that draws into the {@link Canvas2} buffer, within its clip. {@code y} is the
 * baseline; a shadow colour of -1 draws no shadow.
 */
public class Font
{
	private final java.awt.Font font;
	private final FontMetrics metrics;

	public Font(String name, int style, int size)
	{
		font = new java.awt.Font(name, style, size);
		// Metrics come from a 1x1 image's graphics, so text is measured without any window on
		// screen.
		metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font);
	}

	public void drawString(String text, int x, int y, int colour, int shadow)
	{
		// Draws nothing for null text or before the pixel buffer exists.
		if (text == null || Canvas2.pixels == null)
		{
			return;
		}
		// Each call makes new graphics over the shared pixels and disposes of them at the end.
		Graphics2D g = PixelGraphics.createGraphics(Canvas2.pixels, Canvas2.width, Canvas2.height);
		// clipRect takes a width and height, so these are worked out from Canvas2's min and max
		// bounds.
		g.clipRect(Canvas2.clipMinX, Canvas2.clipMinY, Canvas2.clipMaxX - Canvas2.clipMinX, Canvas2.clipMaxY - Canvas2.clipMinY);
		g.setFont(font);
		if (shadow != -1)
		{
			g.setColor(new Color(shadow));
			g.drawString(text, x + 1, y + 1);
		}
		g.setColor(new Color(colour));
		g.drawString(text, x, y);
		g.dispose();
	}

	public void drawCentered(String text, int x, int y, int colour, int shadow)
	{
		// Integer division rounds down. For example, a width of 41 centred at x 100 starts at 80.
		drawString(text, x - getTextWidth(text) / 2, y, colour, shadow);
	}

	public int getTextWidth(String text)
	{
		return metrics.stringWidth(text);
	}

	/**
	 * The height of the text above its baseline.
	 */
	public int getAscent()
	{
		return metrics.getAscent();
	}
}
