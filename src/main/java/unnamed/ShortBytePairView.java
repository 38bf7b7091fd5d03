package unnamed;

/**
 * A short and a byte, each replaceable.
 */
public interface ShortBytePairView {
	short getShort();

	/**
	 * The setters return a view, so callers should keep the one returned.
	 */
	ShortBytePairView setShort(short value);

	byte getByte();

	ShortBytePairView setByte(byte value);
}
