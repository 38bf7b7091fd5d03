package unnamed;

/**
 * The client's settings, reached as {@link ClientRuntime#getSettings()}.
 */
public class ClientSettings
{
	/**
	 * The game-timer overlay ({@link TimerOverlay}) is drawn while this is on.
	 */
	boolean gameTimers = true;

	public boolean isGameTimers()
	{
		return gameTimers;
	}
}
