/*
 * A holder of one char, written by setValue, read by getValue.
 */
package unnamed;

public interface CharHolder {
	void setValue(char value);

	char getValue();
}
