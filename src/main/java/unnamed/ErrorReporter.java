package unnamed;

/**
 * Reports a client error, with its code and context, to the error output.
 */
public final class ErrorReporter
{
	public static void report(String message)
	{
		// Only prints the message; nothing is thrown or kept.
		System.err.println("Client error: " + message);
	}
}
