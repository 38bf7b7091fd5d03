package unnamed;

/**
 * Allows a class to listen for ticks.
 */
public interface TickListener
{
	/**
	 * Handles an update tick for this listener.
	 *
	 * @param lastTickDelta The amount of time since last tick
	 */
	public void onTick(final long lastTickDelta);
}
