package unnamed;

/**
 * A desktop notification to show: its title and text, whether it stays until closed by code (a
 * persistent one has no close cross), the screen to show it on ({@code Short.MIN_VALUE}: the
 * screen under the mouse), and what to run once its popup has closed (may be null).
 */
public class PopupPlacement
{
	final String title;
	final String text;
	final boolean persistent;
	final int screenIndex;
	private final Runnable onClosed;

	public PopupPlacement(String title, String text, boolean persistent, int screenIndex, Runnable onClosed)
	{
		this.title = title;
		this.text = text;
		this.persistent = persistent;
		this.screenIndex = screenIndex;
		this.onClosed = onClosed;
	}

	/**
	 * Called once its popup has closed; with no action given it does nothing.
	 */
	void onPopupClosed()
	{
		if (onClosed != null)
		{
			onClosed.run();
		}
	}
}
