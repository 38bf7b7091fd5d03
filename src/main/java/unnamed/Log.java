package unnamed;

/**
 * The client's log on the standard output; debug lines only when {@link GameConfig2#verbose} is set.
 */
public final class Log
{
	private Log()
	{
	}

	public static void info(String message)
	{
		System.out.println(message);
	}

	public static void debug(String message)
	{
		// Read on every call, so a change to verbose takes effect at once.
		if (GameConfig2.verbose)
		{
			System.out.println(message);
		}
	}
}
