package unnamed;

import java.nio.ByteBuffer;

import jogamp.common.os.MachineDataInfoRuntime;

public class BufferLayout implements LayoutSpec {
    BufferReader reader;

    // Index of the running platform's data model; selects the matching entry in the tables below.
    private static final int kindIndex = MachineDataInfoRuntime.R1iJRIjLlRfLiRLL1f01jt1riTTtJJlllJiiT1JiftLJijIiTrlI1RjrT1tj1IriljlijJJJjijILt1jtrrRjfj1TlOTJT0LLJrft1JiLAit5rLFjFl4i1l1j4I4Jl1JfJLFl811Llit11jjijLTLTTlFJSjltffjBJL1jFf4114liJirtJjlJ1J1F1l1ttrtiTJLRJjJiiilJfRI1jJJfTtiAriTiiJLtlrriFrrAflftjLrFLjFIit1ij0JOJT1Tt()
            .ordinal();

    /**
     * Block size per data model is three slots of the stride width, so 3 × 4 = 12 or 3 × 8 = 24
     * bytes. All three tables must keep one entry per data model.
     */
    private static final int[] blockSizes = {12 , 12 , 12 , 12 , 12 , 12 , 12 , 24 , 24 , 24};

    private static final int[] offsets = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Byte position of the block offset, directly after the offset field that starts at byte 0.
     */
    private static final int[] strides = {4 , 4 , 4 , 4 , 4 , 4 , 4 , 8 , 8 , 8};

    private final FieldTable fieldTable = FieldTable.Config.all()[BufferLayout.kindIndex].table;

    public static int size() {
        return blockSizes[kindIndex];
    }

    public static BufferLayout allocate() {
        return wrap(NativeBuffers.allocateDirect(size()));
    }

    public static BufferLayout wrap(ByteBuffer buffer) {
        return new BufferLayout(buffer);
    }

    /**
     * The buffer is wrapped as given, with no check that it holds size() bytes.
     */
    BufferLayout(ByteBuffer buffer) {
        reader = new BufferReader(buffer);
    }

    public ByteBuffer getBuffer() {
        return reader.getBuffer();
    }

    public BufferLayout setOffset(long value) {
        reader.put(offsets[kindIndex], value, fieldTable.longSize());
        return this;
    }

    public long getOffset() {
        return reader.get(offsets[kindIndex], fieldTable.longSize());
    }

    /**
     * Writes at byte 4 or 8 depending on the data model, with the width the field table gives for
     * a long.
     */
    public BufferLayout setBlockOffset(long value) {
        reader.put(strides[kindIndex], value, fieldTable.longSize());
        return this;
    }

    public long getBlockOffset() {
        return reader.get(strides[kindIndex], fieldTable.longSize());
    }
}
