package unnamed;

/**
 * Window parts drawn over the game screen: titles and scrollbars.
 */
public class Gui
{
	private final Font font;

	public Gui(Font font)
	{
		this.font = font;
	}

	/**
	 * Draws a title; the text is drawn opaque (alpha 256).
	 */
	public void drawTitle(String text, int x, int y, int colour, int shadow, int alpha)
	{
		font.drawString(text, x, y, colour, shadow);
	}

	/**
	 * Draws a scrollbar of the given height at x, y for {@code rows} rows of content, of which
	 * {@code visibleRows} fit, scrolled down by {@code position} pixels.
	 */
	public void drawScrollbar(int x, int y, int position, int height, int rows, int rowHeight, int visibleRows, int style)
	{
		// The content height scales height by rows over visibleRows, and fewer rows than fit count
		// as one full page. visibleRows must be positive. For example, height 200, 30 rows and 10
		// visible give 600.
		Painter.drawScrollbar(height, position, y, x, height * Math.max(rows, visibleRows) / visibleRows);
	}
}
