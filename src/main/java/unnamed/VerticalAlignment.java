package unnamed;

/**
 * How a map element's label stands against its point, up and down; decoded through
 * {@link EnumLookup}.
 */
public enum VerticalAlignment
{
	field2073,
	field2072,
	/**
	 * Last of the three, so its ordinal is 2.
	 */
	VerticalAlignment_centered
}
