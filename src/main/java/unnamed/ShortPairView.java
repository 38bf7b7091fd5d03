package unnamed;

/**
 * Two shorts, each replaceable.
 */
public interface ShortPairView {
	short getFirst();

	short getSecond();

	/**
	 * The with methods return a pair with one value replaced; use the returned pair.
	 */
	ShortPairView withFirst(short first);

	ShortPairView withSecond(short second);
}
