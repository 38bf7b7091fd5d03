package unnamed;

public final class TextUtils
{
	private TextUtils()
	{
	}

	/**
	 * The number in digits, grouped in threes with commas when {@code grouped}: 12345 gives "12345"
	 * or "12,345".
	 */
	public static String formatNumber(int value, boolean grouped)
	{
		// The ROOT locale keeps the comma separator whatever the default locale is.
		return grouped ? String.format(java.util.Locale.ROOT, "%,d", value) : Integer.toString(value);
	}
}
