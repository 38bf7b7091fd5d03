package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * A cache file (the sector data file or an index file) read and written through buffers over a
 * {@link BoundedRandomAccessFile}. A write buffer of size 0 writes straight through.
 */
public final class CacheFile
{
	private final BoundedRandomAccessFile file;
	private final byte[] readBuffer;
	/**
	 * -1 marks an empty read window. Otherwise readBuffer holds readLength bytes from readStart.
	 */
	private long readStart = -1;
	private int readLength;
	private final byte[] writeBuffer;
	/**
	 * -1 marks no pending write. Otherwise writeLength bytes are waiting to go to writeStart.
	 */
	private long writeStart = -1;
	private int writeLength;
	private long position;
	/**
	 * Includes buffered writes not yet flushed, so it can exceed the file's length on disk.
	 */
	private long length;

	public CacheFile(BoundedRandomAccessFile file, int readBufferSize, int writeBufferSize) throws IOException
	{
		this.file = file;
		this.readBuffer = new byte[readBufferSize];
		this.writeBuffer = new byte[writeBufferSize];
		this.length = file.length();
	}

	public long length()
	{
		return length;
	}

	public void seek(long position) throws IOException
	{
		if (position < 0)
		{
			throw new IOException("Invalid seek to " + position);
		}
		this.position = position;
	}

	/**
	 * Reads exactly {@code len} bytes at the current position; fewer bytes left gives an
	 * EOFException.
	 */
	public void read(byte[] b, int off, int len) throws IOException
	{
		// Pending writes go out first, so a read sees bytes written through this object.
		flush();
		if (position + len > length)
		{
			throw new EOFException();
		}
		// Reads larger than the buffer go straight to the file and leave the window as it is.
		if (len > readBuffer.length)
		{
			file.seek(position);
			readFully(b, off, len);
		}
		else
		{
			if (readStart < 0 || position < readStart || position + len > readStart + readLength)
			{
				readStart = position;
				// Clipped at the end: with a 5200-byte buffer and 3000 bytes left, 3000 are read.
				readLength = (int) Math.min(readBuffer.length, length - position);
				file.seek(position);
				readFully(readBuffer, 0, readLength);
			}
			System.arraycopy(readBuffer, (int) (position - readStart), b, off, len);
		}
		position += len;
	}

	private void readFully(byte[] b, int off, int len) throws IOException
	{
		while (len > 0)
		{
			int n = file.readChecked(b, off, len);
			if (n <= 0)
			{
				throw new EOFException();
			}
			off += n;
			len -= n;
		}
	}

	public void write(byte[] b, int off, int len) throws IOException
	{
		// Bytes in the read window may change, so the window is dropped.
		readStart = -1;
		// Flushes when this write does not continue the pending run, or would overflow the buffer.
		if (writeStart >= 0 && (position != writeStart + writeLength || writeLength + len > writeBuffer.length))
		{
			flush();
		}
		// With a write buffer of size 0, every nonempty write takes this branch.
		if (len > writeBuffer.length)
		{
			file.seek(position);
			file.writeChecked(b, off, len);
		}
		else
		{
			if (writeStart < 0)
			{
				writeStart = position;
			}
			System.arraycopy(b, off, writeBuffer, writeLength, len);
			writeLength += len;
		}
		position += len;
		length = Math.max(length, position);
	}

	public void flush() throws IOException
	{
		if (writeStart >= 0)
		{
			file.seek(writeStart);
			file.writeChecked(writeBuffer, 0, writeLength);
			writeStart = -1;
			writeLength = 0;
		}
	}

	public void close() throws IOException
	{
		flush();
		file.closeFile();
	}
}
