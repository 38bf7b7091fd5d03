package unnamed;

/**
 * The camera drag in progress (middle mouse button or a touch drag) and where it was last seen.
 */
public final class DragState
{
	/**
	 * These fields are static, so there is one drag state for the whole client.
	 */
	public static boolean dragging;
	public static int startX;
	public static int startY;
}
