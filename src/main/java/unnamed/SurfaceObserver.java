package unnamed;

/**
 * Told each time a surface has been updated: by whom, which surface, and when.
 */
public interface SurfaceObserver
{
	/**
	 * The caller sets the unit and clock of time.
	 */
	void onEvent(Object updater, Controller controller, long time);
}
