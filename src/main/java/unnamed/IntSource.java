package unnamed;

/**
 * A source of ints, read one after another.
 */
public interface IntSource {
	/**
	 * Each call moves on to the next int.
	 */
	int read();
}
