/*
 * Looks up varbit definitions by id, decoding each from the config archive only on first request
 * and caching it in a shared table for later calls.
 */
package unnamed;

public final class VarBitDefinition extends DualNode {

    public static HashTable instances = new HashTable(64);
    public int varpIndex;
    public int lowBit;
    public int highBit;

    public static VarBitDefinition get(int id) {
        VarBitDefinition varBit = (VarBitDefinition) instances.get(id);
        if (varBit == null) {
            byte[] data = ArchiveStore.archive.getFile(ConfigGroup.VARBIT, id);
            varBit = new VarBitDefinition();
            // A missing file still yields a cached definition with all fields zero, so that id
            // never hits the archive again.
            if (data != null) {
                varBit.decode(new Buffer(data));
            }
            instances.put(varBit, id);
        }
        return varBit;
    }

    // Reads opcode-tagged attributes until the terminating opcode 0.
    private void decode(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                return;
            } else if (opcode == 1) {
                varpIndex = buffer.readUnsignedShort();
                lowBit = buffer.readUnsignedByte();
                highBit = buffer.readUnsignedByte();
            }
        }
    }

}
