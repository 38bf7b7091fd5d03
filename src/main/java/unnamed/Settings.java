package unnamed;

/**
 * The client's settings.
 */
public class Settings
{
	/**
	 * Shows the "Testing" label of the party overlay.
	 */
	public boolean testingLabel;
}
