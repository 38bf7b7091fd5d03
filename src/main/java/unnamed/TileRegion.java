package unnamed;

/**
 * A scene object definition, from config group 6.
 * <p>
 * The format: opcodes until 0. 1: the models: a count byte, then per model its id (two bytes) and
 * the object type it is for (one byte); 14, 15: the size in tiles across (x) and up (y), one byte
 * each; 77: transforms: a player variable (two bytes), a count byte and as many object ids (two
 * bytes, 65535 for none): the object shows the one its variable's value picks.
 */
public class TileRegion extends DualNode
{
	/**
	 * Definitions are cached by id; blank ones for a missing file are cached too.
	 */
	static HashTable cache = new HashTable(64);

	int id;
	int[] models = new int[0];
	int[] types = new int[0];
	public int sizeX = 1;
	public int sizeY = 1;
	/**
	 * The transforms, null when the object has none, and the variable that picks one.
	 */
	public int[] overlay;
	int overlayVarp;

	/**
	 * The definition {@code id}; a blank one (no models) when the cache has none.
	 */
	public static TileRegion of(int id)
	{
		TileRegion definition = (TileRegion) cache.get(id);
		if (definition == null)
		{
			definition = new TileRegion();
			definition.id = id;
			byte[] data = ArchiveStore.archive == null ? null : ArchiveStore.archive.getFile(ConfigGroup.OBJECT, id);
			if (data != null)
			{
				definition.decode(new Buffer(data));
			}
			cache.put(definition, id);
		}
		return definition;
	}

	private void decode(Buffer buffer)
	{
		for (int opcode; (opcode = buffer.readUnsignedByte()) != 0; )
		{
			if (opcode == 1)
			{
				// models and types run in step, one type per model.
				int count = buffer.readUnsignedByte();
				models = new int[count];
				types = new int[count];
				for (int i = 0; i < count; i++)
				{
					models[i] = buffer.readUnsignedShort();
					types[i] = buffer.readUnsignedByte();
				}
			}
			else if (opcode == 14)
			{
				sizeX = buffer.readUnsignedByte();
			}
			else if (opcode == 15)
			{
				sizeY = buffer.readUnsignedByte();
			}
			else if (opcode == 77)
			{
				overlayVarp = buffer.readUnsignedShort();
				overlay = new int[buffer.readUnsignedByte()];
				for (int i = 0; i < overlay.length; i++)
				{
					int id = buffer.readUnsignedShort();
					// 65535 stands for no object and becomes -1.
					overlay[i] = id == 65535 ? -1 : id;
				}
			}
			else
			{
				throw new IllegalArgumentException("Unknown object opcode " + opcode);
			}
		}
	}

	/**
	 * The definition the transforms pick by the variable's value; null when they pick none.
	 */
	public TileRegion resolve()
	{
		// Call only when overlay is set; a value outside its range picks nothing.
		int value = Util.vars.values[overlayVarp];
		int picked = value >= 0 && value < overlay.length ? overlay[value] : -1;
		return picked == -1 ? null : of(picked);
	}

	/**
	 * The object's model for the object type {@code type}, turned {@code rotation} quarter turns,
	 * posed at frame {@code frame} of {@code animation} (a frame id, -1 for none; for a frame set the
	 * tick {@code frameIndex}), moved {@code cycleOffset} cycles on to the next frame, and placed in
	 * the scene with its middle at (x, z) and its base at height y, the vertices at its base on the
	 * ground of {@code heights} (by tile x and y). Null when it has no model of that type or one is
	 * not loaded.
	 */
	public Model build(int type, int rotation, int frame, int[][] heights, int x, int y, int z, AnimationTable animation,
		int frameIndex, int cycleOffset)
	{
		int count = 0;
		Model[] parts = new Model[models.length];
		for (int i = 0; i < models.length; i++)
		{
			// count only grows for models of the wanted type, packing them at the front of parts.
			if (types[i] == type && (parts[count++] = Model.getModel(models[i])) == null)
			{
				return null;
			}
		}
		if (count == 0)
		{
			return null;
		}
		Model model = new Model(count, parts);
		if (animation != null && AnimationTable.frames != null)
		{
			boolean frameSet = animation.isFrameSet();
			Model next = null;
			// Only list animations blend, and only toward a later frame, so the last frame never
			// blends.
			if (!frameSet && cycleOffset > 0 && frameIndex + 1 < animation.getFrameCount())
			{
				// next is posed from model before model itself is animated, so both start from the
				// rest pose.
				next = new Model(true, true, false, model);
				next.animate(AnimationTable.frames.forID(animation.getFrameIDs()[frameIndex + 1]));
			}
			model.animate(AnimationTable.frames.forID(frameSet ? animation.mapFrame(frameIndex) : frame));
			if (next != null)
			{
				model.blend(next, cycleOffset, animation.getFrameLength(frameIndex));
			}
		}
		// Rotation comes after posing and before the move into the scene.
		for (int i = 0; i < rotation; i++)
		{
			model.rotateY90();
		}
		for (int i = 0; i < model.vertexCount; i++)
		{
			int vx = model.verticesX[i] += x;
			int vz = model.verticesZ[i] += z;
			// 128 units make a tile, so 300 is tile 2; tiles are clamped to the heights array.
			int tileX = Math.max(0, Math.min(heights.length - 1, vx >> 7));
			int tileY = Math.max(0, Math.min(heights[tileX].length - 1, vz >> 7));
			// Vertices with y of at least 0 take their tile's ground height; the others are offset
			// by y.
			model.verticesY[i] += model.verticesY[i] >= 0 ? heights[tileX][tileY] : y;
		}
		return model;
	}
}
