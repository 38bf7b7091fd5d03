package unnamed;

import com.jogamp.nativewindow.AbstractGraphicsDevice;

/**
 * A screen: its index on the device it belongs to.
 */
public interface Indexed2 extends Cloneable
{
	/**
	 * Redeclared public so callers can clone through the interface; Object.clone is protected.
	 */
	Object clone();

	AbstractGraphicsDevice getNode();

	int getIndex();
}
