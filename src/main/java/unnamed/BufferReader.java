package unnamed;

import java.nio.ByteBuffer;

import com.jogamp.common.nio.StructAccessor;

/**
 * Reads and writes the fields of a native struct at fixed byte offsets of its buffer, under the
 * names the struct views call.
 */
class BufferReader extends StructAccessor
{
	BufferReader(ByteBuffer buffer)
	{
		super(buffer);
	}

	/**
	 * Offsets count bytes from the start of the buffer given to the constructor.
	 */
	void putInt(int offset, int value) { setIntAt(offset, value); }

	int getInt(int offset) { return getIntAt(offset); }

	void putShort(int offset, short value) { setShortAt(offset, value); }

	short getShort(int offset) { return getShortAt(offset); }

	/** Writes a C long of the given width (4 or 8 bytes). */
	void put(int offset, long value, int size) { setLongAt(offset, value, size); }

	/**
	 * Takes the same width as put; a width that does not match reads the wrong bytes.
	 */
	long get(int offset, int size) { return getLongAt(offset, size); }
}
