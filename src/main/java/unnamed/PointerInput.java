package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The pointer presses and drags that {@link PointerHandler} reports, in canvas pixels with the
 * handler's mode (left, right or drag), taken by the client loop.
 */
public final class PointerInput
{
	/**
	 * Each entry is {x, y, mode}. The handler adds while the client loop takes, hence the
	 * concurrent queue.
	 */
	static final ConcurrentLinkedQueue<int[]> clicks = new ConcurrentLinkedQueue<>();

	public static void handlePointer(int x, int y)
	{
		clicks.add(new int[] {x, y, PointerHandler.instance.mouseState});
	}
}
