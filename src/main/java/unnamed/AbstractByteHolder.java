/*
 * Stores one byte behind ByteHolder's getter and setter, and is serializable along with its
 * subclasses.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractByteHolder implements ByteHolder, Serializable {

	private static final long SERIAL_VERSION = -4940583368468432370L;
	/**
	 * Subclasses can read or change it directly; it is zero until setValue is called.
	 */
	protected byte value;

	protected AbstractByteHolder() {
	}

	@Override
	public void setValue(byte value) {
		this.value = value;
	}

	@Override
	public byte getValue() {
		return this.value;
	}


}
