package unnamed;

import java.io.IOException;

/**
 * The client's outgoing packets: an opcode byte, for variable packets a length byte, then the
 * payload. {@link #flush(StreamBase)} sends what was written.
 */
public class PacketWriter extends Buffer
{
	public PacketWriter(int size)
	{
		super(size);
	}

	public void beginPacket(int opcode)
	{
		writeByte(opcode);
	}

	public void writeLength(int length)
	{
		writeByte(length);
	}

	/**
	 * Windows-1252 bytes, then a 0 terminator, as {@link Buffer#readString()} reads them.
	 */
	public void writeString(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			int code = c;
			// A char found in cp1252Chars is written as 128 plus its index. The 0 entries never
			// match, so NUL stays 0.
			for (int j = 0; j < cp1252Chars.length; j++)
			{
				if (cp1252Chars[j] == c && c != 0)
				{
					code = 128 + j;
				}
			}
			// Any other char above 255 becomes '?'.
			writeByte(code < 256 ? code : '?');
		}
		writeByte(0);
	}

	public void flush(StreamBase stream) throws IOException
	{
		if (pos > 0)
		{
			stream.write(payload, 0, pos);
			// Resetting pos lets the buffer be reused. When it is empty, nothing is sent.
			pos = 0;
		}
	}
}
