/*
 * Gives read and write access to a single double value.
 */
package unnamed;

public interface DoubleValueSource {
	void setDoubleValue(double value);

	double getDoubleValue();
}
