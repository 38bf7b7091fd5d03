package unnamed;

/**
 * Holds a visual ID of each kind.
 */
public interface Dimensioned
{
	/** The kinds of visual ID. */
	enum Unit { NATIVE }

	/**
	 * Gives the ID of the given kind; NATIVE is the only kind.
	 */
	int measure(Unit unit);
}
