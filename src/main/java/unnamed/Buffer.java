package unnamed;

/**
 * The byte buffer that the decoders read and the network code writes: big-endian, with the cache's
 * variable-length "smart" forms. {@link #payload} and {@link #pos} are used directly by callers.
 */
public class Buffer
{
	/**
	 * Windows-1252 for the bytes 128-159; 0 where the code page defines no character.
	 */
	public static final char[] cp1252Chars = {
		'\u20ac', 0, '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', 0, '\u017d', 0,
		0, '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', 0, '\u017e', '\u0178'
	};

	public byte[] payload;
	/**
	 * Every read and write advances this. Nothing checks bounds beyond the array's own
	 * ArrayIndexOutOfBoundsException.
	 */
	public int pos;

	public Buffer(byte[] data)
	{
		payload = data;
	}

	public Buffer(int size)
	{
		payload = new byte[size];
	}

	public int readUnsignedByte()
	{
		return payload[pos++] & 0xff;
	}

	public byte readByte()
	{
		return payload[pos++];
	}

	public int readUnsignedShort()
	{
		pos += 2;
		// The position moves first, so the two bytes are read back at pos - 2 and pos - 1.
		return ((payload[pos - 2] & 0xff) << 8) + (payload[pos - 1] & 0xff);
	}

	public int readShort()
	{
		// The cast sign-extends: 0xFFFF gives -1, and 0x7FFF gives 32767.
		return (short) readUnsignedShort();
	}

	public int readMedium()
	{
		pos += 3;
		return ((payload[pos - 3] & 0xff) << 16) + ((payload[pos - 2] & 0xff) << 8) + (payload[pos - 1] & 0xff);
	}

	public int readInt()
	{
		pos += 4;
		return ((payload[pos - 4] & 0xff) << 24) + ((payload[pos - 3] & 0xff) << 16) + ((payload[pos - 2] & 0xff) << 8) + (payload[pos - 1] & 0xff);
	}

	public float readFloat()
	{
		return Float.intBitsToFloat(readInt());
	}

	/**
	 * One byte below 128, else two bytes less 32768: 0..32767.
	 */
	public int readSmart()
	{
		// Peeks without moving. For example, 0x05 gives 5, and 0x80 0x05 gives 0x8005 - 32768 = 5.
		return (payload[pos] & 0xff) < 128 ? readUnsignedByte() : readUnsignedShort() - 32768;
	}

	/**
	 * One byte less 64 below 128, else two bytes less 49152: -64..63 or -16384..16383.
	 */
	public int readSignedSmart()
	{
		// For example, 0x40 gives 0, 0x3F gives -1, and 0xC0 0x00 gives 49152 - 49152 = 0.
		return (payload[pos] & 0xff) < 128 ? readUnsignedByte() - 64 : readUnsignedShort() - 49152;
	}

	/**
	 * Four bytes (top bit cleared) when the top bit is set, else two.
	 */
	public int readLargeSmart()
	{
		// A Java byte is negative exactly when its top bit is set.
		return payload[pos] < 0 ? readInt() & Integer.MAX_VALUE : readUnsignedShort();
	}

	/**
	 * A nullable id: as {@link #readLargeSmart()}, with the two-byte 32767 meaning -1.
	 */
	public int readId()
	{
		if (payload[pos] < 0)
		{
			return readInt() & Integer.MAX_VALUE;
		}
		int id = readUnsignedShort();
		// A two-byte 32767 always reads as -1, so id 32767 can be read only in the four-byte form.
		return id == 32767 ? -1 : id;
	}

	/**
	 * A MIDI variable-length quantity: seven bits a byte, the top bit set on all but the last.
	 */
	public int skipSection()
	{
		int value = 0;
		int b;
		do
		{
			b = readUnsignedByte();
			// For example, 0x81 0x00 gives (1 << 7) | 0 = 128.
			value = (value << 7) | (b & 0x7f);
		}
		while (b >= 128);
		return value;
	}

	public String readString()
	{
		return readStringCp1252NullTerminated();
	}

	public String readStringCp1252NullTerminated()
	{
		StringBuilder sb = new StringBuilder();
		int b;
		// Consumes the 0 byte too; with no 0 before the array's end, the read throws.
		while ((b = readUnsignedByte()) != 0)
		{
			// Bytes 128-159 go through the table; every other byte becomes the char of the same
			// value. Gaps in the table become '?'.
			char c = b >= 128 && b < 160 ? cp1252Chars[b - 128] : (char) b;
			sb.append(c == 0 ? '?' : c);
		}
		return sb.toString();
	}

	public byte[] getArray()
	{
		return payload;
	}

	public int getPosition()
	{
		return pos;
	}

	public void setPosition(int position)
	{
		pos = position;
	}

	public void skip(int count)
	{
		pos += count;
	}

	public void writeByte(int value)
	{
		payload[pos++] = (byte) value;
	}

	public void writeShort(int value)
	{
		writeByte(value >> 8);
		writeByte(value);
	}

	public void writeMedium(int value)
	{
		writeByte(value >> 16);
		writeShort(value);
	}

	public void writeInt(int value)
	{
		writeShort(value >> 16);
		writeShort(value);
	}

	/**
	 * Writes a MIDI variable-length quantity, as {@link #skipSection()} reads it.
	 */
	public void writeVarInt(int value)
	{
		// Leading zero groups are skipped. For example, 300 writes 0x82 then 0x2C, which
		// skipSection reads back as (2 << 7) | 44.
		for (int shift = 28; shift > 0; shift -= 7)
		{
			if ((value >>> shift) != 0)
			{
				// writeByte keeps only the low eight bits, so each group keeps its continuation
				// bit.
				writeByte(value >>> shift | 0x80);
			}
		}
		writeByte(value & 0x7f);
	}

	/**
	 * Fills in the four-byte length that stands before the last {@code length} bytes written.
	 */
	public void writeLengthInt(int length)
	{
		// For example, with 10 bytes written after a four-byte gap, pos steps back 14, the length
		// fills the gap, and pos returns.
		int end = pos;
		pos -= length + 4;
		writeInt(length);
		pos = end;
	}
}
