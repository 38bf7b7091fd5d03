package unnamed;

public final class TextFormat
{
	private TextFormat()
	{
	}

	/**
	 * The text with its first letter in upper case.
	 */
	public static String format(String text)
	{
		// Only the first char changes and empty text is returned as it is; null throws.
		return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}
}
