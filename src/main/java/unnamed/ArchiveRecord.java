/*
 * Loads records from a gzipped index file and data file, turns each record into a sprite, and
 * keeps both in shared static arrays that the getters read. The index stream gives the count, each
 * record's slot and every payload length, while the data stream gives tagged fields, so the two
 * streams must be read in step.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;

public class ArchiveRecord {

	/** The id for this data. */
	public int id;

	public int sortOrder;

	/** The name associated with this data. */
	public String name;

	public int flags;

	/** The raw bytes of this record, released once turned into a sprite. */
	public byte[] payload;

	public static int recordCount;

	/** The archives. */
	public static ArchiveRecord[] archives;

	public static Sprite[] sprites = null;

	/**
	 * Creates a record with its default values.
	 */
	public ArchiveRecord() {
		name = "name";
		id = -1;
		sortOrder = 0;
		flags = 0;
		payload = null;
	}

	/**
	 * Loads all the records from the index and data files.
	 */
	public static void loadArchives() {
		try {
			Buffer idxArchive = new Buffer(Files.readAllBytes(Paths.get(DataPaths.getDirectory()
					+ "LIVE/15.idx")));
			Buffer datArchive = new Buffer(Files.readAllBytes(Paths.get(DataPaths.getDirectory()
					+ "LIVE/14.dat")));

			DataInputStream idxStream = new DataInputStream(
					new GZIPInputStream(
							new ByteArrayInputStream(idxArchive.payload)));

			DataInputStream datStream = new DataInputStream(
					new GZIPInputStream(
							new ByteArrayInputStream(datArchive.payload)));

			int count = idxStream.readInt();

			// The arrays are sized by the count from the first load only, so on a later call every
			// slot read must stay below that first count.
			if (archives == null) {
				archives = new ArchiveRecord[count];
				sprites = new Sprite[count];
			}

			for (int i = 0; i < count; i++) {
				int index = idxStream.readInt();

				if (archives[index] == null) {
					archives[index] = new ArchiveRecord();
				}

				// The record must be read before storeSprite runs, because storeSprite needs the
				// id and payload that this call sets.
				archives[index].readRecord(idxStream, datStream);
				storeSprite(archives[index]);
			}
			idxStream.close();
			datStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Reads the record for this data from the archive.
	 */
	public void readRecord(DataInputStream idxStream, DataInputStream datStream)
			throws IOException {
		do {
			byte field = datStream.readByte();
			if (field == 0) {
				break;
			}
			if (field == 1) {
				id = datStream.readShort();
			} else if (field == 2) {
				name = datStream.readUTF();
			} else if (field == 3) {
				sortOrder = datStream.readShort();
			} else if (field == 4) {
				flags = datStream.readShort();
			} else if (field == 5) {
				// The length comes from the index stream, not the data stream.
				final byte buffer[] = new byte[idxStream.readInt()];
				datStream.readFully(buffer);
				payload = buffer;
			}
		} while (true);
	}

	public static void storeSprite(ArchiveRecord m) {
		// Sprites are placed by the record's id, not by its slot, so tag 1 must set an id that
		// fits the array.
		sprites[m.id] = new Sprite(m.payload);
		sprites[m.id].sortOrder = m.sortOrder;
		sprites[m.id].flags = m.flags;
		m.payload = null;
	}

	public static String getName(int m) {
		// A null name is returned as the text "null".
		return archives[m].name != null ? archives[m].name : "null";
	}

	public static int getSortOrder(int m) {
		return archives[m].sortOrder;
	}

	public static int getFlags(int m) {
		return archives[m].flags;
	}
}
