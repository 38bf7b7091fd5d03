/*
 * Pairs a native graphics device with an integer index for the Indexed2 interface; clone is
 * shallow, so copies share one device.
 */
package unnamed;

import com.jogamp.nativewindow.AbstractGraphicsDevice;
import com.jogamp.nativewindow.DefaultGraphicsDevice;
import com.jogamp.nativewindow.NativeWindowException;

public class IndexedNode implements Cloneable, Indexed2 {
	private final AbstractGraphicsDevice node;
	private final int index;

	public IndexedNode(final AbstractGraphicsDevice node, final int index) {
		this.node = node;
		this.index = index;
	}
	/**
	 * Takes the name as device type, with its default display connection, unit 0 and index 0.
	 */
	public static Indexed2 fromString(final String name) {
		return new IndexedNode(new DefaultGraphicsDevice(name, DefaultGraphicsDevice.getDefaultDisplayConnection(name), 0), 0);
	}

	@Override
	public Object clone() {
		// Implements Cloneable, so this cannot throw; the wrap keeps clone free of checked
		// exceptions.
		try {
			return super.clone();
		} catch (final CloneNotSupportedException e) {
			throw new NativeWindowException(e);
		}
	}
	
	@Override
	public AbstractGraphicsDevice getNode() {
		return node;
	}
	
	@Override
	public int getIndex() {
		return index;
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName()+"["+ node+ ", idx "+ index+"]";
	}
}
