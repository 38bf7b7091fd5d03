package unnamed;

public final class WidgetFactory
{
	private WidgetFactory()
	{
	}

	/**
	 * A text shown, offset by x, y, while the mouse is over the component placed at its place
	 * before it.
	 */
	public static Widget addText(Font[] fonts, int font, int id, String text, int x, int y)
	{
		Widget widget = Widget.addText(id, text, fonts, font, 0xff981f, false, true);
		// Type 8 is drawn only while an earlier child at the same place is hovered, and is never
		// clicked.
		widget.type = 8;
		widget.x = x;
		widget.y = y;
		return widget;
	}
}
