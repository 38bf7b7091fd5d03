package unnamed;

/**
 * The kinds of skeleton transform.
 */
public enum TransformType
{
	ORIGIN(0),
	TRANSLATE(1),
	ROTATE(2),
	SCALE(3);

	/**
	 * The number is set by hand, apart from declaration order; reordering the constants leaves
	 * getValue unchanged.
	 */
	private final int value;

	TransformType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
