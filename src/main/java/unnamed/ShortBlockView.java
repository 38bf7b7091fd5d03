/*
 * Maps eight 16-bit fields onto a fixed 16-byte buffer block. Each accessor looks up its byte
 * offset in a per-layout table indexed by sizeIndex and reads or writes a short through the
 * BufferReader. Every table holds the same value in every slot, so the layout is the same on all
 * machine configurations: field n sits at byte 2n.
 */
package unnamed;

import java.nio.ByteBuffer;

import com.jogamp.common.nio.Buffers;
import com.jogamp.common.os.MachineDataInfo;

import jogamp.common.os.MachineDataInfoRuntime;

public class ShortBlockView
{
  BufferReader table;
  
  // Index of the current machine's data layout, used to pick entries from the tables below
  private static final int sizeIndex = MachineDataInfoRuntime.getStatic().ordinal();
  /**
   * Uses the same ordinal as sizeIndex to pick the matching static MachineDataInfo configuration.
   */
  private final MachineDataInfo machineLayout = MachineDataInfo.StaticConfig.values()[ShortBlockView.sizeIndex].md;
  public static int size() { return blockSizes[sizeIndex]; }
  /**
   * All ten entries are 16, which is eight shorts at 2 bytes each, so size() returns 16 whatever
   * the layout.
   */
  private static final int[] blockSizes = { 16,  16,  16,  16,  16,  16,  16,  16,  16,  16 };
  
  public static ShortBlockView create()
  {
    // Allocates a direct buffer of exactly size() bytes, so all eight fields fit.
    return wrap(Buffers.newDirectByteBuffer(size()));
  }
  
  /**
   * No size check is made here; a buffer shorter than 16 bytes cannot hold field7, which ends at
   * byte 15.
   */
  public static ShortBlockView wrap(ByteBuffer bytes)
  {
    return new ShortBlockView(bytes);
  }
  
  ShortBlockView(ByteBuffer bytes)
  {
    this.table = new BufferReader(bytes);
  }
  
  public ByteBuffer getBuffer()
  {
    return this.table.getBuffer();
  }
  
  /**
   * Field 0 starts the block at offset 0 on every layout.
   */
  private static final int[] field0Offsets = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  
  /**
   * Returns this so that setter calls can be chained, for example
   * create().setField0(a).setField1(b).
   */
  public ShortBlockView setField0(short value)
  {
    this.table.putShort(field0Offsets[sizeIndex], value);
    return this;
  }
  
  public short getField0()
  {
    return this.table.getShort(field0Offsets[sizeIndex]);
  }
  
  private static final int[] field1Offsets = { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
  
  public ShortBlockView setField1(short value)
  {
    this.table.putShort(field1Offsets[sizeIndex], value);
    return this;
  }
  
  public short getField1()
  {
    return this.table.getShort(field1Offsets[sizeIndex]);
  }
  
  private static final int[] field2Offsets = { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4 };
  
  public ShortBlockView setField2(short value)
  {
    this.table.putShort(field2Offsets[sizeIndex], value);
    return this;
  }
  
  public short getField2()
  {
    return this.table.getShort(field2Offsets[sizeIndex]);
  }
  
  private static final int[] field3Offsets = { 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };
  
  public ShortBlockView setField3(short value)
  {
    this.table.putShort(field3Offsets[sizeIndex], value);
    return this;
  }
  
  public short getField3()
  {
    return this.table.getShort(field3Offsets[sizeIndex]);
  }
  
  private static final int[] field4Offsets = { 8, 8, 8, 8, 8, 8, 8, 8, 8, 8 };
  
  public ShortBlockView setField4(short value)
  {
    this.table.putShort(field4Offsets[sizeIndex], value);
    return this;
  }
  
  public short getField4()
  {
    return this.table.getShort(field4Offsets[sizeIndex]);
  }
  
  /**
   * Example: field5 is at 5 × 2 = 10 and occupies bytes 10 and 11.
   */
  private static final int[] field5Offsets = { 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 };
  
  public ShortBlockView setField5(short value)
  {
    this.table.putShort(field5Offsets[sizeIndex], value);
    return this;
  }
  
  public short getField5()
  {
    return this.table.getShort(field5Offsets[sizeIndex]);
  }
  
  private static final int[] field6Offsets = { 12, 12, 12, 12, 12, 12, 12, 12, 12, 12 };
  
  public ShortBlockView setField6(short value)
  {
    this.table.putShort(field6Offsets[sizeIndex], value);
    return this;
  }
  
  public short getField6()
  {
    return this.table.getShort(field6Offsets[sizeIndex]);
  }
  
  /**
   * Field7 at offset 14 takes bytes 14 and 15, which are the last two bytes of the 16-byte block.
   */
  private static final int[] field7Offsets = { 14, 14, 14, 14, 14, 14, 14, 14, 14, 14 };
  
  public ShortBlockView setField7(short value)
  {
    this.table.putShort(field7Offsets[sizeIndex], value);
    return this;
  }
  
  public short getField7()
  {
    return this.table.getShort(field7Offsets[sizeIndex]);
  }
}
