/*
 * Lets an object be switched on or off and asked which it is.
 */
package unnamed;

public interface Toggleable {
	void setEnabled(boolean value);

	boolean isEnabled();
}
