/*
 * Gives read and write access to a single float value.
 */
package unnamed;

public interface FloatValueSource {
	void setFloatValue(float value);

	float getFloatValue();
}
