/*
 * Reads and writes a single short value through a getter and setter pair.
 */
package unnamed;

public interface ShortProperty {
	void setValue(short value);

	short getValue();
}
