/*
 * Mutable holder pairing a start position and active flag with block values and start and end
 * offsets.
 */
package unnamed;

public class Frame {

	public long position;
	public int[] blocks;
	public short[] starts;
	public short[] ends;
	public boolean active;

	/**
	 * The arrays are kept by reference, so later changes by the caller show through.
	 */
	public Frame(long start, int[] blocks, short[] starts, short[] ends, boolean active) {
		this.position = start;
		this.blocks = blocks;
		this.starts = starts;
		this.ends = ends;
		this.active = active;
	}
}
