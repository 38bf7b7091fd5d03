// Part of the update-server stand-in: the plain inputs of the small cache it serves, built in code
// (definitions, models, sprites, animations, an NPC, scene objects, a map element, a map square's
// objects, a sound effect and a song).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class CacheContent
{
	/**
	 * The groups of one archive, their files and names; every group has the archive's version.
	 */
	public static final class ArchiveContent
	{
		public final TreeMap<Integer, TreeMap<Integer, byte[]>> groups = new TreeMap<>();
		public final Map<Integer, String> groupNames = new HashMap<>();
		public int version = 1;

		public ArchiveContent file(int group, int file, byte[] data)
		{
			groups.computeIfAbsent(group, g -> new TreeMap<>()).put(file, data);
			return this;
		}

		public ArchiveContent named(int group, String name)
		{
			groupNames.put(group, name);
			return this;
		}

		int fileCount()
		{
			return groups.values().stream().mapToInt(TreeMap::size).sum();
		}
	}

	private CacheContent()
	{
	}

	public static Map<Integer, ArchiveContent> build()
	{
		Map<Integer, ArchiveContent> archives = new TreeMap<>();
		ArchiveContent configs = archive(archives, IndexId.CONFIGS);
		// Var bit 0: bits 4-6 of player variable 3; player variable 3 is of type 1.
		configs.file(ConfigGroup.VARBIT.id(), 0, new Out().op(1).s(3).b(4).b(6).op(0).bytes());
		configs.file(ConfigGroup.VARPLAYER.id(), 3, new Out().op(5).s(1).op(0).bytes());
		// Param 0: an int param with default 100.
		configs.file(ConfigGroup.PARAMS.id(), 0, new Out().op(1).b('i').op(2).i(100).op(0).bytes());
		// Underlays 0 (grass green) and 1 (sand).
		configs.file(ConfigGroup.UNDERLAY.id(), 0, new Out().op(1).m(0x3C8C28).op(0).bytes());
		configs.file(ConfigGroup.UNDERLAY.id(), 1, new Out().op(1).m(0xC8B478).op(0).bytes());
		// Hitsplat 0: white "%1" on sprite 0 (a red disc) for 100 cycles; 26 (a hit of 0) the same on
		// sprite 3 (a blue disc).
		configs.file(ConfigGroup.HITSPLAT.id(), 0, new Out().op(2).m(0xFFFFFF).op(4).s(0).op(8).str("%1").op(9).s(100).op(0).bytes());
		configs.file(ConfigGroup.HITSPLAT.id(), 26, new Out().op(2).m(0xFFFFFF).op(4).s(3).op(8).str("%1").op(9).s(100).op(0).bytes());
		// Identity kit 0: body model 0, head model 1.
		configs.file(ConfigGroup.IDENTKIT.id(), 0, new Out().op(1).b(0).op(2).b(1).b(0).op(60).b(1).op(0).bytes());
		// Items 0 and 1 show models 0 and 1; item 1 is recoloured from blue to purple.
		configs.file(ConfigGroup.ITEM.id(), 0, new Out().op(1).s(0).op(2).str("Bronze cube").op(4).s(2200).op(5).s(300).op(6).s(400).op(0).bytes());
		configs.file(ConfigGroup.ITEM.id(), 1, new Out().op(1).s(1).op(2).str("Blue gem").op(4).s(2000).op(5).s(200).op(6).s(256)
			.op(40).b(1).s(hsl(40, 5, 60)).s(hsl(50, 6, 60)).op(0).bytes());
		// Item 2 shows model 65327, one of the models bundled with the client (ModelLibrary).
		configs.file(ConfigGroup.ITEM.id(), 2, new Out().op(1).s(65327).op(2).str("Cape").op(4).s(2000).op(5).s(200).op(6).s(256).op(0).bytes());
		// Sequence 0 (group 12): frames 0 and 1 of frame group 0, five cycles each.
		configs.file(12, 0, new Out().op(1).s(2).s(5).s(5).s(0).s(1).s(0).s(0).op(0).bytes());
		// Spot animation 0: model 1 played with sequence 0.
		configs.file(ConfigGroup.SPOTANIM.id(), 0, new Out().op(1).s(1).op(2).s(0).op(4).s(128).op(5).s(128).op(0).bytes());
		// Sequence 1 (a wobble: frames 2, 0, 3, 0 of group 0, eight cycles each, looping), 2 (a hop:
		// frames 0 and 1 of group 1; frame 0 plays sound effect 0 once, heard 5 tiles around) and 3
		// (the wobble four times, for spot animation 1: model 1).
		configs.file(12, 1, new Out().op(1).s(4).s(8).s(8).s(8).s(8).s(2).s(0).s(3).s(0).s(0).s(0).s(0).s(0).op(2).s(0).op(0).bytes());
		configs.file(12, 2, new Out().op(1).s(2).s(6).s(6).s(0).s(1).s(1).s(1).op(16).s(2).i(0 << 8 | 1 << 4 | 5).i(0).op(0).bytes());
		Out wobble = new Out().op(1).s(16);
		for (int i = 0; i < 16; i++)
		{
			wobble.s(8);
		}
		for (int i = 0; i < 16; i++)
		{
			wobble.s(new int[]{2, 0, 3, 0}[i % 4]);
		}
		for (int i = 0; i < 16; i++)
		{
			wobble.s(0);
		}
		configs.file(12, 3, wobble.op(0).bytes());
		configs.file(ConfigGroup.SPOTANIM.id(), 1, new Out().op(1).s(1).op(2).s(3).op(0).bytes());
		// NPC 0: a goblin (model 2) standing with sequence 1.
		configs.file(ConfigGroup.NPC.id(), 0, new Out().op(1).b(1).s(2).op(2).str("Goblin").op(3).str("An ugly green creature.").op(12).b(1)
			.op(13).s(1).op(95).s(2).op(0).bytes());
		// Object 0: a brazier (model 3, object type 10); its model carries particles
		// (particles/attachments.properties).
		configs.file(ConfigGroup.OBJECT.id(), 0, new Out().op(1).b(1).s(3).b(10).op(14).b(1).op(15).b(1).op(0).bytes());
		// Object 1: a marker on the ground (model 1, a ground decoration: object type 22).
		configs.file(ConfigGroup.OBJECT.id(), 1, new Out().op(1).b(1).s(1).b(22).op(0).bytes());
		// Map element 0: a general store, sprite 4 its icon.
		configs.file(ConfigGroup.MAPELEMENT.id(), 0, new Out().op(1).s(4).op(3).str("General store").op(0).bytes());

		archive(archives, IndexId.MODELS).file(0, 0, cube(32, hsl(8, 5, 70))).file(1, 0, pyramid(40, hsl(40, 5, 60)))
			.file(2, 0, box(28, 96, hsl(16, 5, 45))).file(3, 0, box(32, 40, hsl(6, 2, 30)));
		// Skeleton 0: an origin and a rotation, both of label 1. Frame 1 turns it a quarter.
		archive(archives, IndexId.SKELETONS).file(0, 0, new Out().b(2).b(0).b(2).b(1).b(1).b(1).b(1).bytes());
		archive(archives, IndexId.FRAMES).file(0, 0, new Out().s(0).b(2).b(0).b(0).bytes())
			.file(0, 1, new Out().s(0).b(2).b(0).b(2).s(64 + 49152).bytes());
		// Frames 2 and 3 of group 0 tip label 1 a sixteenth turn about z, one way and the other.
		// Skeleton 1 moves label 1; frame 0 of group 1 lifts it 40 units, frame 1 20.
		archive(archives, IndexId.FRAMES).file(0, 2, new Out().s(0).b(2).b(0).b(4).signedSmart(16).bytes())
			.file(0, 3, new Out().s(0).b(2).b(0).b(4).signedSmart(-16).bytes())
			.file(1, 0, new Out().s(1).b(1).b(2).signedSmart(-40).bytes()).file(1, 1, new Out().s(1).b(1).b(2).signedSmart(-20).bytes());
		archive(archives, IndexId.SKELETONS).file(1, 0, new Out().b(1).b(1).b(1).b(1).bytes());

		// Sprites: 0 a red disc (hitsplat), 1 a checker (texture 0), 2 an arrow (compass), 3 a blue
		// disc (hitsplat), 4 a gold coin in a dark ring (map icon).
		archive(archives, IndexId.SPRITES).file(0, 0, sprite(24, 24, (x, y) -> (x - 12) * (x - 12) + (y - 12) * (y - 12) < 120 ? 0xC01010 : 0))
			.file(1, 0, sprite(16, 16, (x, y) -> (x / 4 + y / 4) % 2 == 0 ? 0x806040 : 0x604020))
			.file(2, 0, sprite(16, 16, (x, y) -> Math.abs(x - 8) * 2 <= y ? 0xE0E0E0 : 0))
			.file(3, 0, sprite(24, 24, (x, y) -> (x - 12) * (x - 12) + (y - 12) * (y - 12) < 120 ? 0x1050C0 : 0))
			.file(4, 0, sprite(15, 15, (x, y) -> (x - 7) * (x - 7) + (y - 7) * (y - 7) > 49 ? 0
				: (x - 7) * (x - 7) + (y - 7) * (y - 7) > 30 ? 0x202020 : 0xE8C030));
		archive(archives, IndexId.TEXTURES).file(0, 0, new Out().m(0x705030).b(0).b(1).s(1).b(0).b(0).bytes());
		// The graphics defaults: the compass is sprite 2, the other sprite groups are unset.
		Out defaults = new Out().op(2).s(2);
		for (int i = 0; i < 10; i++)
		{
			defaults.s(32767);
		}
		archive(archives, IndexId.DEFAULTS).file(ArchiveKeys.DEFAULTS.graphics, 0, defaults.op(0).bytes());

		// Map square (0, 0), the objects file (ModelDecoder's format): braziers (object 0, type 10)
		// at tiles (10, 12) and (40, 12), the marker (object 1, type 22) at (20, 30).
		archive(archives, IndexId.MAPS).file(0, 0, new Out().smart(1).smart((10 << 6 | 12) + 1).b(10 << 2).smart((30 << 6) + 1).b(10 << 2).b(0)
			.smart(1).smart((20 << 6 | 30) + 1).b(22 << 2).b(0).b(0).bytes()).named(0, "l0_0");
		archive(archives, IndexId.SOUND_EFFECTS).file(0, 0, soundEffect());
		archive(archives, IndexId.MUSIC).file(0, 0, song()).named(0, "scape main");
		return archives;
	}

	private static ArchiveContent archive(Map<Integer, ArchiveContent> archives, IndexId id)
	{
		return archives.computeIfAbsent(id.id(), i -> new ArchiveContent());
	}

	static int hsl(int hue, int saturation, int lightness)
	{
		return hue << 10 | saturation << 7 | lightness;
	}

	/**
	 * A cube of half-size {@code h}, all vertices of label 1, in the model format of {@link Model}.
	 */
	static byte[] cube(int h, int colour)
	{
		int[][] vertices = {{-h, -h, -h}, {h, -h, -h}, {h, h, -h}, {-h, h, -h}, {-h, -h, h}, {h, -h, h}, {h, h, h}, {-h, h, h}};
		int[][] faces = {{0, 1, 2}, {0, 2, 3}, {5, 4, 7}, {5, 7, 6}, {4, 0, 3}, {4, 3, 7}, {1, 5, 6}, {1, 6, 2}, {4, 5, 1}, {4, 1, 0},
			{3, 2, 6}, {3, 6, 7}};
		return model(vertices, faces, colour);
	}

	/**
	 * A box {@code 2 * h} wide and deep and {@code top} high standing on y 0 (up is negative y).
	 */
	static byte[] box(int h, int top, int colour)
	{
		int[][] vertices = {{-h, -top, -h}, {h, -top, -h}, {h, 0, -h}, {-h, 0, -h}, {-h, -top, h}, {h, -top, h}, {h, 0, h}, {-h, 0, h}};
		int[][] faces = {{0, 1, 2}, {0, 2, 3}, {5, 4, 7}, {5, 7, 6}, {4, 0, 3}, {4, 3, 7}, {1, 5, 6}, {1, 6, 2}, {4, 5, 1}, {4, 1, 0},
			{3, 2, 6}, {3, 6, 7}};
		return model(vertices, faces, colour);
	}

	static byte[] pyramid(int h, int colour)
	{
		int[][] vertices = {{0, -h, 0}, {-h, h, -h}, {h, h, -h}, {h, h, h}, {-h, h, h}};
		int[][] faces = {{0, 1, 2}, {0, 2, 3}, {0, 3, 4}, {0, 4, 1}, {1, 3, 2}, {1, 4, 3}};
		return model(vertices, faces, colour);
	}

	private static byte[] model(int[][] vertices, int[][] faces, int colour)
	{
		Out out = new Out().s(vertices.length).s(faces.length).b(1);
		int[] last = new int[3];
		for (int[] vertex : vertices)
		{
			for (int axis = 0; axis < 3; axis++)
			{
				out.signedSmart(vertex[axis] - last[axis]);
				last[axis] = vertex[axis];
			}
		}
		for (int[] face : faces)
		{
			out.s(face[0]).s(face[1]).s(face[2]).s(colour);
		}
		for (int i = 0; i < vertices.length; i++)
		{
			out.b(1);
		}
		return out.bytes();
	}

	interface Image
	{
		int rgb(int x, int y);
	}

	/**
	 * One frame in the sprite format of {@link SpriteLoader}: the flags byte and a palette index per
	 * pixel, the palette (from index 1), then the footer.
	 */
	static byte[] sprite(int width, int height, Image image)
	{
		java.util.List<Integer> palette = new java.util.ArrayList<>(java.util.List.of(0));
		Out out = new Out().b(0);
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int rgb = image.rgb(x, y);
				if (!palette.contains(rgb))
				{
					palette.add(rgb);
				}
				out.b(palette.indexOf(rgb));
			}
		}
		for (int i = 1; i < palette.size(); i++)
		{
			out.m(palette.get(i));
		}
		return out.s(width).s(height).b(palette.size() - 1).s(0).s(0).s(width).s(height).s(1).bytes();
	}

	/**
	 * A sound effect of one voice: a 440 Hz sine for 500 ms, fading out. The format is what
	 * SoundEffect and Synthesizer read: per slot a synthesizer or 0, then the loop start and end.
	 */
	static byte[] soundEffect()
	{
		Out out = new Out();
		// Pitch envelope: sine (2), 440 Hz throughout.
		out.b(2).i(440).i(440).b(2).s(0).s(0).s(65535).s(0);
		// Volume envelope: from full to silent.
		out.b(0).i(0).i(65535).b(2).s(0).s(65535).s(65535).s(0);
		// No pitch modifier, volume multiplier or release envelopes.
		out.b(0).b(0).b(0);
		// One voice at full volume, then the end of the voices, no reverb.
		out.b(100).signedSmart(0).b(0).b(0).b(0).b(0);
		// 500 ms from the start, and no filter.
		out.s(500).s(0).b(0);
		for (int slot = 1; slot < 10; slot++)
		{
			out.b(0);
		}
		return out.s(0).s(0).bytes();
	}

	/**
	 * A song of one track in the format MusicPatch turns into a MIDI file: the event opcodes (0 note
	 * on, 1 note off, 7 end), the delta times, the key and velocity changes, then the track count
	 * and the time division.
	 */
	static byte[] song()
	{
		Out out = new Out();
		int[] keys = {60, 64, 67, 72};
		for (int key : keys)
		{
			out.b(0).b(1);
		}
		out.b(7);
		for (int key : keys)
		{
			out.b(0).varInt(240);
		}
		out.b(0);
		int lastKey = 0;
		for (int key : keys)
		{
			out.b(key - lastKey).b(0);
			lastKey = key;
		}
		out.b(100);
		for (int i = 1; i < keys.length; i++)
		{
			out.b(0);
		}
		out.b(64);
		for (int i = 1; i < keys.length; i++)
		{
			out.b(0);
		}
		return out.b(1).s(480).bytes();
	}

	/**
	 * A byte writer for the inputs: bytes, shorts, mediums, ints, strings and opcodes.
	 */
	static final class Out
	{
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();

		Out op(int opcode)
		{
			return b(opcode);
		}

		Out b(int value)
		{
			out.write(value);
			return this;
		}

		Out s(int value)
		{
			return b(value >> 8).b(value);
		}

		Out m(int value)
		{
			return b(value >> 16).s(value);
		}

		Out i(int value)
		{
			return s(value >> 16).s(value);
		}

		Out str(String value)
		{
			out.writeBytes(value.getBytes(StandardCharsets.ISO_8859_1));
			return b(0);
		}

		Out smart(int value)
		{
			return value < 128 ? b(value) : s(value + 32768);
		}

		Out signedSmart(int value)
		{
			return value >= -64 && value < 64 ? b(value + 64) : s(value + 49152);
		}

		Out varInt(int value)
		{
			if (value >= 128)
			{
				b(value >> 7 | 0x80);
			}
			return b(value & 0x7f);
		}

		byte[] bytes()
		{
			return out.toByteArray();
		}
	}
}
