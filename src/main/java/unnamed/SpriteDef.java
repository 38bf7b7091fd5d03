/*
 * Loads sprite definitions from two gzip-compressed files and builds one Sprite per entry into
 * static arrays indexed by id. The index file gives the entry count, each entry's id and the image
 * byte lengths; the data file holds opcode-tagged fields. loadAll calls read and then createSprite
 * for each entry, and the static accessors look entries up afterwards.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;

public class SpriteDef {
	public static SpriteDef[] defs;
	public static Sprite[] sprites = null;

	public static int instanceCount;

	public String name = "name";
	public int id = -1;
	public int originX = 0;
	public int originY = 0;
	public byte[] data = null;

	public static void loadAll() {
		try {
			DataInputStream idx = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(Files.readAllBytes(Paths.get(DataPaths.getDirectory()
					+ "LIVE/11.idx")))));
			DataInputStream dat = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(Files.readAllBytes(Paths.get(DataPaths.getDirectory()
					+ "LIVE/10.dat")))));
			int count = idx.readInt();
			if (defs == null) {
				// The arrays are sized only on the first load, and later calls reuse them, so ids
				// must stay below that first count.
				defs = new SpriteDef[count];
				sprites = new Sprite[count];
			}
			for (int i = 0; i < count; i++) {
				int id = idx.readInt();
				// An existing def is reused and re-read in place.
				if (defs[id] == null) {
					defs[id] = new SpriteDef();
				}
				defs[id].read(idx, dat);
				createSprite(defs[id]);
			}
			idx.close();
			dat.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Reads opcode-tagged fields from dat until opcode 0; image byte lengths come from idx.
	public void read(DataInputStream idx, DataInputStream dat) throws IOException {
		while (true) {
			byte opcode = dat.readByte();
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				id = dat.readShort();
				continue;
			}
			if (opcode == 2) {
				name = dat.readUTF();
				continue;
			}
			if (opcode == 3) {
				originX = dat.readShort();
				continue;
			}
			if (opcode == 4) {
				originY = dat.readShort();
				continue;
			}
			if (opcode == 5) {
				// The length comes from idx, so idx and dat must be read in step.
				byte[] bytes = new byte[idx.readInt()];
				dat.readFully(bytes);
				data = bytes;
				continue;
			}
		}
	}

	public static void createSprite(SpriteDef def) {
		// The slot is keyed by def.id as set by opcode 1, not by the id read from idx.
		sprites[def.id] = new Sprite(def.data);
		sprites[def.id].originX = def.originX;
		sprites[def.id].originY = def.originY;
		// Frees the raw bytes once the Sprite has been built.
		def.data = null;
	}

	public static String nameOf(int i) {
		// A null name yields the text "null".
		String n = "null";
		if (defs[i].name != null) {
			n = defs[i].name;
		}
		return n;
	}

	public static int originXOf(int i) {
		return defs[i].originX;
	}

	public static int originYOf(int i) {
		return defs[i].originY;
	}
}
