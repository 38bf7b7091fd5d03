/*
 * Wraps a 16-byte record of four ints over a ByteBuffer and reads and writes it through a
 * BufferReader: offset at byte 0, stride at 4, length at 8 and animation id at 12. The record size
 * and field positions come from lookup tables indexed by the running platform's data layout.
 * Setters return this, so calls can be chained.
 */
package unnamed;

import java.nio.ByteBuffer;

import com.jogamp.common.nio.Buffers;
import com.jogamp.common.os.MachineDataInfo;

import jogamp.common.os.MachineDataInfoRuntime;

public class AnimationBuffer
{
	BufferReader reader;

		// Index of the current platform's data layout into the size and offset tables below
		private static final int sizeIndex =
				MachineDataInfoRuntime.getStatic()
						.ordinal();
	private final MachineDataInfo		table	   = MachineDataInfo.StaticConfig.values()[AnimationBuffer.sizeIndex].md;
		/**
		 * Each table is indexed by sizeIndex, and every entry in each table holds the same value.
		 */
		private static final int[]		 entrySizes = { 16, 16, 16, 16, 16, 16, 16, 16, 16, 16 };
		private static final int[]		 offsets	= { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		private static final int[]		 strides	= { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4 };
		private static final int[]		 lengths	= { 8, 8, 8, 8, 8, 8, 8, 8, 8, 8 };
		private static final int[]		 animationIds = { 12, 12, 12, 12, 12, 12, 12, 12, 12, 12 };

	public static int size()
	{
		return entrySizes[sizeIndex];
	}

	/**
	 * The direct buffer is exactly size() bytes, which is just enough for the last int at byte 12.
	 */
	public static AnimationBuffer allocate()
	{
		return AnimationBuffer.wrap(Buffers.newDirectByteBuffer(size()));
	}

	/**
	 * Unlike allocate, this does not check the buffer's capacity.
	 */
	public static AnimationBuffer wrap(ByteBuffer buffer)
	{
		return new AnimationBuffer(buffer);
	}

	AnimationBuffer(ByteBuffer buffer)
	{
		this.reader = new BufferReader(buffer);
	}

	public ByteBuffer getBuffer()
	{
		return reader.getBuffer();
	}

	public AnimationBuffer setOffset(int value)
	{
		reader.putInt(offsets[sizeIndex], value);
		return this;
	}

	public int getOffset()
	{
		return reader.getInt(offsets[sizeIndex]);
	}

	public int getStride()
	{
		return reader.getInt(strides[sizeIndex]);
	}

	public AnimationBuffer setStride(int value)
	{
		reader.putInt(strides[sizeIndex], value);
		return this;
	}

	public int getLength()
	{
		return reader.getInt(lengths[sizeIndex]);
	}

	public AnimationBuffer setLength(int value)
	{
		reader.putInt(lengths[sizeIndex], value);
		return this;
	}

	/**
	 * The animation id occupies the last four bytes of the 16-byte record.
	 */
	public AnimationBuffer setAnimationId(int value)
	{
		reader.putInt(animationIds[sizeIndex], value);
		return this;
	}

	public int getAnimationId()
	{
		return reader.getInt(animationIds[sizeIndex]);
	}
}
