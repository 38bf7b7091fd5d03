/*
 * Plain mutable holder of integer frame settings, kept as a Node2 subclass; clipIndex starts at
 * -1.
 */
package unnamed;

final class FrameInfo extends Node2 {
	public int channelCount;

	public int orientation;

	public int type;

	public int clipIndex = -1;

	public int plane;

	public int blendMode;

	public int x;

	public int y;

	public int offsetX;

	public int offsetY;

	public int frameHeight;

	public int delay;
}
