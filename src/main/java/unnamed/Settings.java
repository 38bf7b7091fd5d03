package unnamed;

/**
 * The client's settings, reached as {@link ClientRuntime#getSettings()}.
 */
public class Settings
{
	/**
	 * Shows the "Testing" label of the party overlay.
	 */
	public boolean testingLabel;
	/**
	 * The game-timer overlay ({@link TimerOverlay}) is drawn while this is on.
	 */
	boolean gameTimers = true;

	public boolean isGameTimers()
	{
		return gameTimers;
	}
}
