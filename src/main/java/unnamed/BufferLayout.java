/*
 * Views a fixed-size native struct in a ByteBuffer, with sizes and field positions chosen by the
 * running platform's data model. Factories allocate or wrap a buffer, and the accessors read and
 * write two long-sized fields through a BufferReader.
 */
package unnamed;

import java.nio.ByteBuffer;

import com.jogamp.common.nio.Buffers;
import com.jogamp.common.os.MachineDataInfo;

import jogamp.common.os.MachineDataInfoRuntime;

public class BufferLayout implements LayoutSpec {
    BufferReader reader;

    // Index of the running platform's data model; selects the matching entry in the tables below.
    private static final int kindIndex = MachineDataInfoRuntime.getStatic()
            .ordinal();

    /**
     * Total struct size in bytes per data model, for example 24 at index 6 and 12 at every other
     * index.
     */
    private static final int[] blockSizes = {12 , 12 , 12 , 12 , 12 , 12 , 24 , 12};

    private static final int[] offsets = {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Byte position of the field that setBlockOffset and getBlockOffset use.
     */
    private static final int[] strides = {4 , 4 , 4 , 4 , 4 , 4 , 8 , 4};

    /**
     * Its longSizeInBytes sets the byte width of every field read and write.
     */
    private final MachineDataInfo fieldTable = MachineDataInfo.StaticConfig.values()[BufferLayout.kindIndex].md;

    public static int size() {
        return blockSizes[kindIndex];
    }

    public static BufferLayout allocate() {
        // The new direct buffer holds exactly one struct for the current model.
        return wrap(Buffers.newDirectByteBuffer(size()));
    }

    public static BufferLayout wrap(ByteBuffer buffer) {
        return new BufferLayout(buffer);
    }

    BufferLayout(ByteBuffer buffer) {
        reader = new BufferReader(buffer);
    }

    public ByteBuffer getBuffer() {
        return reader.getBuffer();
    }

    public BufferLayout setOffset(long value) {
        reader.put(offsets[kindIndex], value, fieldTable.longSizeInBytes());
        return this;
    }

    public long getOffset() {
        return reader.get(offsets[kindIndex], fieldTable.longSizeInBytes());
    }

    public BufferLayout setBlockOffset(long value) {
        reader.put(strides[kindIndex], value, fieldTable.longSizeInBytes());
        return this;
    }

    public long getBlockOffset() {
        return reader.get(strides[kindIndex], fieldTable.longSizeInBytes());
    }
}
