/*
 * Holds a copy of a byte array in a ByteBuffer and returns it whole.
 */
package unnamed;

import java.nio.ByteBuffer;

import net.runelite.rs.api.RSDirectByteArrayCopier;

public class ByteBufferCopier extends ByteArrayCopier implements RSDirectByteArrayCopier {
	
	ByteBuffer buffer;
	
	@Override
	public byte[] getBytes() {
		// Reads from position 0 for the full capacity; copy must run first, since buffer is null
		// until then.
		byte[] bytes = new byte[buffer.capacity()];
		buffer.position(0);
		buffer.get(bytes);
		return bytes;
	}

	@Override
	public void copy(byte[] bytes) {
		// When this boolean system property is true, the caller's array is wrapped rather than
		// copied into a direct buffer.
		if (Boolean.getBoolean("salaria.mobile")) {
			buffer = ByteBuffer.wrap(bytes);
		} else {
			buffer = ByteBuffer.allocateDirect(bytes.length);
			buffer.position(0);
			buffer.put(bytes);
		}
	}
	
}
