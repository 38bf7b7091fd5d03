package unnamed;

/**
 * An item definition from the config archive: opcodes until 0. 1: the inventory model (two bytes);
 * 2: the name; 4: the icon zoom; 5: the icon pitch; 6: the icon yaw (two bytes each); 7 and 8: the
 * icon offsets x and y (signed, two bytes); 40: recolours (a count, then pairs of two-byte colours).
 */
public class ItemDefinition extends DualNode
{
	/**
	 * How many item ids there are to look up.
	 */
	public static int count;
	/**
	 * Decoded definitions by id. get decodes an id once and answers later calls from here.
	 */
	private static final HashTable cache = new HashTable(64);

	public int id;
	public String name;
	public int inventoryModel = -1;
	/**
	 * These defaults hold when the data has no opcode for the field: zoom 2000, and -1 for no
	 * model.
	 */
	public int zoom2d = 2000;
	public int xan2d;
	public int yan2d;
	public int offsetX2d;
	public int offsetY2d;
	private short[] recolorSrc;
	private short[] recolorDst;
	private Model model;

	/**
	 * The item {@code id}; null when the config archive has no such item (or it is not loaded yet).
	 */
	public static ItemDefinition get(int id)
	{
		ItemDefinition definition = (ItemDefinition) cache.get(id);
		if (definition != null)
		{
			return definition;
		}
		// A missing archive and a missing file both give null. Nothing is cached then, so a later
		// call tries again.
		byte[] data = ArchiveStore.archive == null ? null : ArchiveStore.archive.getFile(ConfigGroup.ITEM, id);
		if (data == null)
		{
			return null;
		}
		definition = new ItemDefinition();
		definition.id = id;
		definition.decode(new Buffer(data));
		cache.put(definition, id);
		return definition;
	}

	private void decode(Buffer buffer)
	{
		while (true)
		{
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0)
			{
				return;
			}
			if (opcode == 1)
			{
				inventoryModel = buffer.readUnsignedShort();
			}
			else if (opcode == 2)
			{
				name = buffer.readString();
			}
			else if (opcode == 4)
			{
				zoom2d = buffer.readUnsignedShort();
			}
			else if (opcode == 5)
			{
				xan2d = buffer.readUnsignedShort();
			}
			else if (opcode == 6)
			{
				yan2d = buffer.readUnsignedShort();
			}
			else if (opcode == 7)
			{
				offsetX2d = buffer.readShort();
			}
			else if (opcode == 8)
			{
				offsetY2d = buffer.readShort();
			}
			else if (opcode == 40)
			{
				// The count is one byte, so there are at most 255 pairs. A second opcode 40
				// replaces the earlier arrays.
				int pairs = buffer.readUnsignedByte();
				recolorSrc = new short[pairs];
				recolorDst = new short[pairs];
				for (int i = 0; i < pairs; i++)
				{
					// Colours above 32767 wrap negative as shorts. Model.recolor compares as
					// shorts, so they still match.
					recolorSrc[i] = (short) buffer.readUnsignedShort();
					recolorDst[i] = (short) buffer.readUnsignedShort();
				}
			}
			else
			{
				// An unlisted opcode ends decoding with an exception. get then throws and caches
				// nothing for the id.
				throw new IllegalArgumentException("Unknown item opcode " + opcode);
			}
		}
	}

	/**
	 * The recoloured, lit inventory model (items here have one model for any amount); null while
	 * the model is not loaded.
	 */
	public Model prepareModel(int amount)
	{
		// The model is built once and kept; amount plays no part. With inventoryModel -1 the
		// result is always null.
		if (model == null && inventoryModel >= 0)
		{
			Model loaded = Model.getModel(inventoryModel);
			if (loaded == null)
			{
				// Nothing is kept here, so the next call tries to load the model again.
				return null;
			}
			if (recolorSrc != null)
			{
				for (int i = 0; i < recolorSrc.length; i++)
				{
					loaded.recolor(recolorSrc[i], recolorDst[i]);
				}
			}
			// Lit flat, one shade per face: ambient 64, contrast 768, light from (-50, -10, -50).
			loaded.light(64, 768, -50, -10, -50, true);
			model = loaded;
		}
		return model;
	}

	/**
	 * The item's 32x32 icon: its model drawn as the definition places it, with a black outline when
	 * {@code border} is 1 or a white one when it is 2; null when the item or its model is not here.
	 */
	public static Sprite renderSprite(int id, int amount, int border)
	{
		ItemDefinition definition = get(id);
		Model model = definition == null ? null : definition.prepareModel(amount);
		if (model == null)
		{
			return null;
		}
		Sprite sprite = new Sprite(32, 32);
		// The current canvas target is saved so it can be restored after drawing into the sprite.
		int[] pixels = Canvas2.pixels;
		int width = Canvas2.width;
		int height = Canvas2.height;
		float[] depth = Canvas2.depth;
		Canvas2.setBufferNoDepth(32, 32, sprite.pixels);
		SpriteRenderer.prepare();
		SpriteRenderer.drawModel(model, definition.xan2d, definition.yan2d, definition.zoom2d, definition.offsetX2d, definition.offsetY2d);
		if (border > 0)
		{
			// Black is 1, not 0, because outline treats 0 as an empty pixel.
			outline(sprite, border == 1 ? 1 : 0xffffff);
		}
		// When no target was set before, the canvas is left pointing at the sprite's pixels.
		if (pixels != null)
		{
			Canvas2.setBuffer(height, width, pixels, depth);
			SpriteRenderer.prepare();
		}
		return sprite;
	}

	private static void outline(Sprite sprite, int colour)
	{
		// Reads from a copy so that pixels outlined in this pass do not spread the outline
		// further. Only empty pixels with a filled pixel left, right, above or below are coloured.
		int[] source = sprite.pixels.clone();
		for (int y = 0; y < 32; y++)
		{
			for (int x = 0; x < 32; x++)
			{
				if (source[y * 32 + x] == 0 && (x > 0 && source[y * 32 + x - 1] != 0 || x < 31 && source[y * 32 + x + 1] != 0
					|| y > 0 && source[y * 32 + x - 32] != 0 || y < 31 && source[y * 32 + x + 32] != 0))
				{
					sprite.pixels[y * 32 + x] = colour;
				}
			}
		}
	}
}
