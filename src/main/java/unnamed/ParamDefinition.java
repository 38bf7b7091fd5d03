/*
 * Builds parameter definitions from opcode-encoded archive data and keeps them in a shared cache
 * keyed by id. get checks the cache first. Otherwise it fetches the file, runs decode over its
 * opcode stream, calls finish and stores the result, so later calls return the same instance. A
 * missing file still yields a cached definition holding field defaults.
 */
package unnamed;

public class ParamDefinition extends DualNode {
  static HashTable cache = new HashTable(64);

  char type;

  public int defaultInt;

  // a "defaultString" value.
  public String defaultStr;

  /**
   * Cleared only by opcode 4, so it stays true unless the data carries that opcode.
   */
  boolean autoDisable = true;

  public static ParamDefinition get(int id) {
    ParamDefinition cached =  (ParamDefinition) cache.get(id);
    if (cached != null) return cached;
    byte[] data = ArchiveStore.archive.getFile(ConfigGroup.PARAMS, id);
    ParamDefinition definition = new ParamDefinition();
    if (data != null) definition.decode(new Buffer(data));
    definition.finish();
    cache.put(definition, id);
    return definition;
  }

  // Maps a CP1252 byte to its char; unmapped bytes in 128..159 become '?'.
  public static char decodeChar(byte b) {
    int i = b & 0xff;
    if (i == 0) throw new IllegalArgumentException("" + Integer.toString(i, 16));
    if (i >= 128 && i < 160) {
      char c = Buffer.cp1252Chars[i - 128];
      if (c == 0) c = '?';
      i = c;
    }
    return (char) i;
  }

  void decodeOpcode(Buffer r, int opcode) {
    if (opcode == 1) {
      type = decodeChar(r.readByte());
    } else if (opcode == 2) {
      defaultInt = r.readInt();
    } else if (opcode == 4) {
      autoDisable = false;
    } else if (opcode == 5) {
      defaultStr = r.readStringCp1252NullTerminated();
    }
  }

  void decode(Buffer r) {
    while (true) {
      int opcode = r.readUnsignedByte();
      // Opcode 0 ends the stream, and opcodes other than 1, 2, 4 and 5 read no operand bytes.
      if (opcode == 0) return;
      decodeOpcode(r, opcode);
    }
  }

  void finish() {
  }

  @Override
  public String toString() {
    return "ParamDefinition(type=" + this.type + ", defaultInt=" + this.defaultInt + ", defaultStr=" + this.defaultStr + ", autoDisable=" + this.autoDisable + ")";
  }
}
