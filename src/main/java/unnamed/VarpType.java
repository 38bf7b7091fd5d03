/*
 * Looks up player-variable definitions by id, decoding each from the config archive once and
 * sharing it through a static cache.
 */
package unnamed;

public final class VarpType
	extends DualNode {

    static HashTable cache = new HashTable( 64 );
    public int type;

    public static VarpType get(int id) {
	VarpType varpType = (VarpType) cache
			.get(id);
	if (varpType == null) {
	    byte[] data = ArchiveStore.archive.getFile(ConfigGroup.VARPLAYER,
			    id);
	    varpType = new VarpType();
	    // A missing file still yields a cached definition whose type stays 0.
	    if (data != null) {
		varpType
				.decode(new Buffer(data));
	    }
	    cache.put(varpType,
			    id);
	}
	return varpType;
    }

    // Reads opcode/value pairs until the terminating zero opcode.
    void decode(Buffer buffer) {
	for (;;) {
	    int opcode = buffer.readUnsignedByte();
	    if (opcode == 0)
		return;
	    decodeOpcode(buffer, opcode);
	}
    }

    void decodeOpcode(Buffer buffer,
	    int opcode) {
	// Opcode 5 holds an unsigned two-byte type.
	if (opcode == 5)
	    type = buffer.readUnsignedShort();
    }
}
