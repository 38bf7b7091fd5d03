package unnamed;

/**
 * Two bytes, the smaller one first.
 */
public interface BytePairView {
	/**
	 * These are Java's signed bytes, so smaller compares over -128..127.
	 */
	byte getFirst();

	byte getSecond();
}
