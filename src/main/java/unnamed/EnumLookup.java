package unnamed;

/**
 * Decodes an enumerated value stored as a number: the number is the value's place in the array the
 * caller gives.
 */
public final class EnumLookup
{
	private EnumLookup()
	{
	}

	/**
	 * {@code values[id]}, or null when {@code id} is outside the array.
	 */
	public static <T> T findEnumerated(T[] values, int id)
	{
		// A negative or too-large id gives null instead of throwing.
		return id >= 0 && id < values.length ? values[id] : null;
	}
}
