package unnamed;

/**
 * A sprite could not be made from a script's arguments.
 */
public class SpriteLoadException extends Exception
{
	/**
	 * Carries only a message; no cause is attached.
	 */
	public SpriteLoadException(String message)
	{
		super(message);
	}
}
