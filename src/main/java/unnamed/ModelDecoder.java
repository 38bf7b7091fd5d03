package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The model ids that the objects of a map square use, read from the square's object file (the
 * maps archive's "l" + x + "_" + y). The format: per object id, its increment from the last id (a
 * smart, from -1; 0 ends the file), then its placements, each the increment from its last
 * position plus one (a smart, from 0; 0 ends the object's placements) and an attributes byte, the
 * object type in bits 2-7 and its quarter turns in bits 0-1. A position is plane << 12 | x << 6 | y,
 * the tile within the 64-tile square.
 */
final class ModelDecoder
{
	private ModelDecoder()
	{
	}

	/**
	 * The models of the objects that {@code data}, the object file of map square {@code square}
	 * (x << 8 | y), places in the scene whose south-west corner is the world tile (originX,
	 * originY): for each placement the models its definition ({@link TileRegion}) has for the
	 * placement's type, and those of the definitions it transforms into. A placement is in the scene
	 * when its tile's corners are in {@code levelData} (the scene's tile heights by plane, x and y);
	 * in low detail ({@code highDetail} false) ground decorations (type 22) are not drawn, so their
	 * models are left out.
	 */
	static int[] decodeIds(byte[] data, int square, int originX, int originY, boolean highDetail, int[][][] levelData)
	{
		// A LinkedHashSet keeps each model id once, in the order it is first met.
		Set<Integer> ids = new LinkedHashSet<>();
		Buffer buffer = new Buffer(data);
		int id = -1;
		// Ids start at -1, so a first step of 1 gives object id 0.
		for (int idStep; (idStep = buffer.readSmart()) != 0; )
		{
			id += idStep;
			int position = 0;
			for (int step; (step = buffer.readSmart()) != 0; )
			{
				// A step is one more than the increment because a step of 0 ends the list. For
				// example, a first step of 1 gives position 0.
				position += step - 1;
				int type = buffer.readUnsignedByte() >> 2;
				int plane = position >> 12;
				// For example, square x 50, tile x 10 and originX 3200 give 50 * 64 + 10 - 3200 =
				// 10.
				int x = (square >> 8) * 64 + (position >> 6 & 63) - originX;
				int y = (square & 0xff) * 64 + (position & 63) - originY;
				// x + 1 and y + 1 must be in range because all four corners of the tile need
				// heights. A skipped placement has still read its attributes byte.
				if (plane >= levelData.length || x < 0 || y < 0 || x + 1 >= levelData[plane].length || y + 1 >= levelData[plane][x].length
					|| !highDetail && type == 22)
				{
					continue;
				}
				TileRegion definition = TileRegion.of(id);
				addModels(definition, type, ids);
				for (int transform : definition.overlay == null ? new int[0] : definition.overlay)
				{
					// -1 entries are skipped.
					if (transform != -1)
					{
						addModels(TileRegion.of(transform), type, ids);
					}
				}
			}
		}
		return ids.stream().mapToInt(Integer::intValue).toArray();
	}

	private static void addModels(TileRegion definition, int type, Set<Integer> ids)
	{
		for (int i = 0; i < definition.models.length; i++)
		{
			if (definition.types[i] == type)
			{
				ids.add(definition.models[i]);
			}
		}
	}
}
