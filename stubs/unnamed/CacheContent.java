// Part of the update-server stand-in: the plain inputs of the small cache it serves, built in code
// (definitions, a model, sprites, an animation, a sound effect and a song).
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
		ArchiveContent configs = new ArchiveContent();
		archives.put(IndexId.CONFIGS.id(), configs);
		// Var bit 0: bits 4-6 of player variable 3; player variable 3 is of type 1.
		configs.file(ConfigGroup.VARBIT.id(), 0, new Out().op(1).s(3).b(4).b(6).op(0).bytes());
		configs.file(ConfigGroup.VARPLAYER.id(), 3, new Out().op(5).s(1).op(0).bytes());
		// Param 0: an int param with default 100.
		configs.file(ConfigGroup.PARAMS.id(), 0, new Out().op(1).b('i').op(2).i(100).op(0).bytes());
		// Underlays 0 (grass green) and 1 (sand).
		configs.file(ConfigGroup.UNDERLAY.id(), 0, new Out().op(1).m(0x3C8C28).op(0).bytes());
		configs.file(ConfigGroup.UNDERLAY.id(), 1, new Out().op(1).m(0xC8B478).op(0).bytes());
		// Hitsplat 0: red, sprite 0 in the middle, "%1" as its text.
		configs.file(ConfigGroup.HITSPLAT.id(), 0, new Out().op(2).m(0xFF0000).op(4).s(0).op(8).str("%1").op(0).bytes());
		return archives;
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

		byte[] bytes()
		{
			return out.toByteArray();
		}
	}
}
