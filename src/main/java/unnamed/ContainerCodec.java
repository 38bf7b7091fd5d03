package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * The cache's container: a compression byte (0 none, 1 bzip2, 2 gzip), the stored length (int),
 * for compressed data the unpacked length (int), then the data. Bytes after the data (a group's
 * version trailer) are ignored.
 */
public final class ContainerCodec
{
	private ContainerCodec()
	{
	}

	public static byte[] unpack(byte[] container)
	{
		Buffer buffer = new Buffer(container);
		int compression = buffer.readUnsignedByte();
		int length = buffer.readInt();
		// The header before the data is 5 bytes (compression byte and length), so the stored data
		// must fit in the rest; a negative length read from a corrupt int is rejected too.
		if (length < 0 || length > container.length - 5)
		{
			throw new IllegalArgumentException("Container length " + length + " past its end");
		}
		if (compression == 0)
		{
			byte[] data = new byte[length];
			System.arraycopy(container, 5, data, 0, length);
			return data;
		}
		if (compression != 1 && compression != 2)
		{
			throw new IllegalArgumentException("Unknown compression " + compression);
		}
		// Compressed data begins at offset 9, after this unpacked length; the array is sized from
		// it before anything is read.
		byte[] data = new byte[buffer.readInt()];
		try (InputStream in = compression == 1
			// The stored bzip2 stream lacks its "BZh1" header.
			? new BZip2CompressorInputStream(new ByteArrayInputStream(withBzipHeader(container, length)))
			: new GZIPInputStream(new ByteArrayInputStream(container, 9, length)))
		{
			// readNBytes stops early at the end of the stream, so a short count means the stream
			// held less than the declared unpacked length.
			int n = in.readNBytes(data, 0, data.length);
			if (n != data.length)
			{
				throw new IllegalArgumentException("Container unpacked to " + n + " of " + data.length + " bytes");
			}
			return data;
		}
		catch (IOException e)
		{
			// Stream errors are turned into the same exception type the header checks throw.
			throw new IllegalArgumentException("Bad container", e);
		}
	}

	private static byte[] withBzipHeader(byte[] container, int length)
	{
		// Four bytes longer to make room for the prefix; 100 stored bytes give a 104-byte stream.
		byte[] stream = new byte[length + 4];
		stream[0] = 'B';
		stream[1] = 'Z';
		stream[2] = 'h';
		stream[3] = '1';
		System.arraycopy(container, 9, stream, 4, length);
		return stream;
	}
}
