package unnamed;

/**
 * A texture definition: its average colour (RGB, three bytes), flags (1: see-through pixels, 2: may
 * be drawn at any size), the sprite groups it is drawn from (a count and two bytes each, later ones
 * over earlier ones), and its scrolling (direction 0 none, 1 up, 2 down, 3 left, 4 right; speed in
 * pixels a step).
 */
public class TextureDefinition
{
	public final int averageRgb;
	public final boolean transparent;
	public final boolean anySize;
	public final int[] spriteIds;
	public final int direction;
	public final int speed;

	public TextureDefinition(byte[] data)
	{
		Buffer buffer = new Buffer(data);
		// Fields come in a fixed order with no opcodes, so the byte layout must match exactly.
		averageRgb = buffer.readMedium();
		int flags = buffer.readUnsignedByte();
		transparent = (flags & 1) != 0;
		anySize = (flags & 2) != 0;
		// The count is one byte, so at most 255 sprite groups of two bytes each.
		spriteIds = new int[buffer.readUnsignedByte()];
		for (int i = 0; i < spriteIds.length; i++)
		{
			spriteIds[i] = buffer.readUnsignedShort();
		}
		direction = buffer.readUnsignedByte();
		speed = buffer.readUnsignedByte();
	}
}
