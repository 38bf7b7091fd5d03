package unnamed;

import java.io.IOException;

/**
 * A connection to a server: non-blocking checks for readable bytes, reads and writes.
 */
public abstract class StreamBase
{
	/**
	 * True when {@code count} bytes can be read without waiting.
	 */
	public abstract boolean ready(int count) throws IOException;

	/**
	 * How many bytes can be read now without waiting.
	 */
	public abstract int available() throws IOException;

	public abstract int readUnsignedByte() throws IOException;

	public abstract int read(byte[] destination, int offset, int length) throws IOException;

	public abstract void write(byte[] source, int offset, int length) throws IOException;

	/**
	 * Declares no IOException, so callers need not catch one on close.
	 */
	public abstract void close();
}
