/*
 * Loads sprite records from two gzip-compressed cache files, an index stream and a data stream
 * that must be read in lockstep. load reads a record count, then for each record takes an entry id
 * from the index, fills that entry from opcode-tagged attributes in the data stream, and passes it
 * to register, which builds a Sprite from it. The static arrays are shared state that the getters
 * read by entry slot.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;

public class CacheEntry {
	
    public static CacheEntry[] entries;
    public static Sprite[] sprites;
    public static int count;
    public String name;
    public int id;
    public int width;
    public int height;
    public byte[] data;

    public CacheEntry() {
    	name = "name";
    	id = -1;
        width = 0;
        height = 0;
        data = null;
    }

    public static void load() {
        try {
            DataInputStream indexStream = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(Files.readAllBytes(Paths.get(DataPaths.getDirectory() + "LIVE/9.idx")))));
            DataInputStream dataStream = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(Files.readAllBytes(Paths.get(DataPaths.getDirectory() + "LIVE/8.dat")))));
            int total = indexStream.readInt();
            // The arrays are sized only on the first load; a later load refills existing entries
            // in place, and every entry id must be below that first count.
            if (entries == null) {
                entries = new CacheEntry[total];
                sprites = new Sprite[total];
            }

            for(int i = 0; i < total; ++i) {
                // Per record, the index holds the entry id followed by any image lengths that read
                // consumes for opcode 5, so this id must be read before read is called.
                int entryId = indexStream.readInt();
                if (entries[entryId] == null) {
                    entries[entryId] = new CacheEntry();
                }

                entries[entryId].read(indexStream, dataStream);
                register(entries[entryId]);
            }

            indexStream.close();
            dataStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads opcode-tagged attributes until opcode 0; the image length comes from the index stream.
    public void read(DataInputStream indexStream, DataInputStream dataStream) throws IOException {
        while(true) {
            // Opcodes other than 0 to 5 read no payload, so the next byte is taken as another
            // opcode.
            byte opcode = dataStream.readByte();
            if (opcode == 0) {
                return;
            }

            if (opcode == 1) {
                this.id = dataStream.readShort();
            } else if (opcode == 2) {
                this.name = dataStream.readUTF();
            } else if (opcode == 3) {
                this.width = dataStream.readShort();
            } else if (opcode == 4) {
                this.height = dataStream.readShort();
            } else if (opcode == 5) {
                byte[] bytes = new byte[indexStream.readInt()];
                dataStream.readFully(bytes);
                this.data = bytes;
            }
        }
    }

    public static void register(CacheEntry entry) {
        // Sprites are stored at the id read under opcode 1, which can differ from the entry's slot
        // in entries.
        sprites[entry.id] = new Sprite(entry.data);
        sprites[entry.id].width = entry.width;
        sprites[entry.id].height = entry.height;
        // The raw bytes are released once the Sprite has been built from them.
        entry.data = null;
    }

    public static String getName(int index) {
        // A null name is reported as the literal text "null".
        return entries[index].name != null ? entries[index].name : "null";
    }

    public static int getWidth(int index) {
        return entries[index].width;
    }

    public static int getHeight(int index) {
        return entries[index].height;
    }
}
