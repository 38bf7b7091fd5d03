/*
 * Holds two bytes fixed at construction; subclasses read them through the protected fields or the
 * getters.
 */
package unnamed;

/**
 * An immutable pair of bytes.
 */
public class AbstractBytePair {
	protected final byte first;
	protected final byte second;

	public AbstractBytePair(byte first, byte second) {
		this.first = first;
		this.second = second;
	}

	public byte getFirst() {
		return first;
	}

	public byte getSecond() {
		return second;
	}
}
