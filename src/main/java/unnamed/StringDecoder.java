package unnamed;

import java.util.Arrays;
import java.util.function.IntPredicate;
import java.util.function.IntSupplier;
import java.util.function.IntUnaryOperator;

/**
 * Collects the bytes of a string from a reader, one byte at a time.
 */
public final class StringDecoder
{
	private final IntSupplier next;
	private int[] values = new int[0];

	private StringDecoder(IntSupplier next)
	{
		this.next = next;
	}

	public static StringDecoder of(IntSupplier next)
	{
		return new StringDecoder(next);
	}

	/**
	 * Reads values while {@code keepGoing} holds; the value that stops it is read but not kept.
	 */
	public StringDecoder readLine(IntPredicate keepGoing)
	{
		// Starts with room for 16 values and doubles when full: 16, 32, 64 and on.
		int[] read = new int[16];
		int count = 0;
		// The value that fails keepGoing is still taken from next, so the reader ends past the
		// terminator.
		for (int c = next.getAsInt(); keepGoing.test(c); c = next.getAsInt())
		{
			if (count == read.length)
			{
				read = Arrays.copyOf(read, count * 2);
			}
			read[count++] = c;
		}
		// Trimmed to the count; stopping at once leaves no values.
		values = Arrays.copyOf(read, count);
		return this;
	}

	public StringDecoder mapBytes(IntUnaryOperator mapping)
	{
		for (int i = 0; i < values.length; i++)
		{
			values[i] = mapping.applyAsInt(values[i]);
		}
		return this;
	}

	public String asString()
	{
		StringBuilder sb = new StringBuilder(values.length);
		for (int value : values)
		{
			// Each value becomes one char as it is, with no charset decoding.
			sb.append((char) value);
		}
		return sb.toString();
	}

	public byte[] toByteArray()
	{
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++)
		{
			// Only the low 8 bits are kept: 0x1A3 gives 0xA3.
			bytes[i] = (byte) values[i];
		}
		return bytes;
	}
}
