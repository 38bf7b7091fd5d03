/*
 * Holds one double value that can be set and read back.
 */
package unnamed;

public interface ValueHolder {
	void setValue(double value);

	double getValue();
}
