/*
 * Reads and writes a single long value through a setter and getter.
 */
package unnamed;

public interface LongHolder {
	void setValue(long value);

	long getValue();
}
