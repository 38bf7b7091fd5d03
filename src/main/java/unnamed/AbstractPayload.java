package unnamed;

import java.io.Serializable;

/**
 * Holds one byte behind ByteHolder; a subclass that adds fields relies on Java serialization
 * storing them with this one.
 */
public abstract class AbstractPayload implements ByteHolder, Serializable{
	// Not named serialVersionUID, so serialization does not use it as the stream id
	private static final long SERIAL_VERSION = -4940583368468432370L;
	
	protected byte payloadValue;

	/**
	 * Protected so that only subclasses create instances.
	 */
	protected AbstractPayload() {
	}
	
	@Override
	public void setValue(byte payloadValue) {
		this.payloadValue = payloadValue;
	}

	@Override
	public byte getValue() {
		return payloadValue;
	}

}
