package unnamed;

import com.client.definitions.SeqFrame;
import net.runelite.rs.api.RSNPCComposition;

/**
 * An NPC definition (the host sees it as an {@link RSNPCComposition}), from config group 9.
 * <p>
 * The format: opcodes until 0. 1: the models ({@link #frames}: a count byte, two bytes each); 2: the
 * name; 3: the description; 12: the size in tiles (one byte); 13: the stand animation (two bytes);
 * 95: the combat level (two bytes); 100, 101: ambient and contrast light (signed bytes).
 */
public class SpriteData extends DualNode implements RSNPCComposition
{
	/**
	 * Definitions are cached by id, so each one is decoded once and the same object is returned on
	 * later calls.
	 */
	public static HashTable cache = new HashTable(64);

	public int id;
	public String name = "null";
	public String description = "";
	/**
	 * The ids of the models that make up the NPC.
	 */
	public int[] frames = new int[0];
	public byte size = 1;
	/**
	 * The stand animation; -1 for none.
	 */
	public int animationId = -1;
	public int combatLevel = -1;
	/**
	 * The height the NPC's overhead things stand at; -1 to take its model's height.
	 */
	public int fixedHeight = -1;
	public int ambient;
	public int contrast;
	/**
	 * Other ids of this NPC; null when it has none.
	 */
	public int[] aliases;
	private Model base;

	/**
	 * The definition {@code id}; a blank one (no models) when the cache has none.
	 */
	public static SpriteData get(int id)
	{
		SpriteData definition = (SpriteData) cache.get(id);
		if (definition == null)
		{
			definition = new SpriteData();
			definition.id = id;
			// With no archive or no file, the definition keeps its defaults (name "null", no
			// models).
			byte[] data = ArchiveStore.archive == null ? null : ArchiveStore.archive.getFile(ConfigGroup.NPC, id);
			if (data != null)
			{
				definition.decode(new Buffer(data));
			}
			// A blank definition is cached too, so later calls return it even if the file turns up
			// afterwards.
			cache.put(definition, id);
		}
		return definition;
	}

	private void decode(Buffer buffer)
	{
		// An unknown opcode throws, because its length is unknown and the rest of the data cannot
		// be read past it.
		for (int opcode; (opcode = buffer.readUnsignedByte()) != 0; )
		{
			if (opcode == 1)
			{
				// The count is one byte, so at most 255 models; a repeated opcode 1 replaces the
				// earlier list.
				frames = new int[buffer.readUnsignedByte()];
				for (int i = 0; i < frames.length; i++)
				{
					frames[i] = buffer.readUnsignedShort();
				}
			}
			else if (opcode == 2)
			{
				name = buffer.readString();
			}
			else if (opcode == 3)
			{
				description = buffer.readString();
			}
			else if (opcode == 12)
			{
				// Read as a signed byte.
				size = buffer.readByte();
			}
			else if (opcode == 13)
			{
				animationId = buffer.readUnsignedShort();
			}
			else if (opcode == 95)
			{
				combatLevel = buffer.readUnsignedShort();
			}
			else if (opcode == 100)
			{
				ambient = buffer.readByte();
			}
			else if (opcode == 101)
			{
				contrast = buffer.readByte();
			}
			else
			{
				throw new IllegalArgumentException("Unknown NPC opcode " + opcode);
			}
		}
	}

	/**
	 * The NPC's model posed at frame {@code animFrame} over the stand pose's frame
	 * {@code poseFrame} (frame ids, -1 for none): with both, the animation moves the labels of
	 * {@code interleave} and the pose the others, or the animation all when interleave is null.
	 * Null while a model is not loaded.
	 */
	public Model getModel(int poseFrame, int animFrame, int[] interleave, ModelOverride override)
	{
		// The joined base is built once and kept; every later call starts from it.
		if (base == null)
		{
			Model[] models = new Model[frames.length];
			for (int i = 0; i < frames.length; i++)
			{
				if ((models[i] = Model.getModel(frames[i])) == null)
				{
					// Nothing is kept when a model is missing, so a later call tries the whole set
					// again.
					return null;
				}
			}
			base = new Model(models.length, models);
		}
		Model model = new Model(true, true, false, base);
		SeqFrame pose = AnimationTable.frames == null ? null : AnimationTable.frames.forID(poseFrame);
		SeqFrame animation = AnimationTable.frames == null ? null : AnimationTable.frames.forID(animFrame);
		// The pose is applied first, then the animation, each to its side of the interleave
		// labels.
		if (pose != null && animation != null && interleave != null)
		{
			model.animate(pose, interleave, false);
			model.animate(animation, interleave, true);
		}
		else
		{
			// With a single frame, or no interleave, the animation wins over the pose.
			model.animate(animation != null ? animation : pose);
		}
		// Bounds are worked out after posing, since the frames move the vertices.
		model.calculateBoundsCylinder();
		return model;
	}

	/**
	 * As {@link #getModel}, for an animation and a stand pose either of which may be a frame set:
	 * a frame set's frame is a frame id already, another's the index in its frame list.
	 */
	public Model getBlendedModel(AnimationTable animation, AnimationTable pose, int animFrame, int poseFrame, ModelOverride override)
	{
		// For a list animation, animFrame must be a valid index into its frame ids.
		int animId = animation == null ? -1 : animation.isFrameSet() ? animFrame : animation.getFrameIDs()[animFrame];
		int poseId = pose == null ? -1 : pose.isFrameSet() ? poseFrame : pose.getFrameIDs()[poseFrame];
		return getModel(poseId, animId, animation == null ? null : animation.getFrameFlags(), override);
	}

	/**
	 * As {@link #getModel}, moved {@code cycle / length} of the way to frame {@code nextFrame} (-1
	 * for none).
	 */
	public Model getInterpolatedModel(int poseFrame, int frame, int[] interleave, ModelOverride override, int nextFrame, int cycle,
		int length)
	{
		Model model = getModel(poseFrame, frame, interleave, override);
		// Blending needs a next frame, some progress (cycle > 0) and a frame longer than one
		// cycle.
		if (model != null && nextFrame != -1 && cycle > 0 && length > 1)
		{
			model.blend(getModel(poseFrame, nextFrame, interleave, override), cycle, length);
		}
		return model;
	}

	public int getCombatLevel()
	{
		return combatLevel;
	}

	public int[] getAliases()
	{
		return aliases;
	}

	/**
	 * The id this definition is stored under, the one its aliases stand for.
	 */
	public int getBaseId()
	{
		return id;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
