package unnamed;

/**
 * The client's information log, on the standard output.
 */
public final class Log
{
	private Log()
	{
	}

	public static void log(String message)
	{
		System.out.println(message);
	}
}
