package unnamed;

/**
 * How a map element's label stands against its point, across; decoded through {@link EnumLookup}.
 */
public enum HorizontalAlignment
{
	/**
	 * The stored number is the ordinal, so the order must not change.
	 */
	field2010,
	HorizontalAlignment_centered,
	field2008
}
