package unnamed;

/**
 * Interface used by an object that contains or is a {@link PopupWindow}.
 */
public interface PopupControl
{
	/**
	 * Closes the popup.
	 */
	void close();

	/**
	 * Drags the popup.
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	void drag(int x, int y);

	/**
	 * Sets the visibility state.
	 * @param visible if the popup should be visible
	 */
	void setVisible(boolean visible);

	/**
	 * Notifies that the user mouse has been released (mouse up).
	 * @param x the x coordinate where the mouse was released
	 * @param y the y coordinate where the mouse was released
	 */
	void release(int x, int y);
}
