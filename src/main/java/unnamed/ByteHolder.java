/*
 * A holder of one byte, written by setValue, read by getValue.
 */
package unnamed;

public interface ByteHolder {
	void setValue(byte value);

	byte getValue();
}
