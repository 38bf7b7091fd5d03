/*
 * Serializes annotation-style values to an OutputStream as one-byte type tags followed by two-byte
 * indexes. The shared ValueContext turns each constant or string into the int index that is
 * written. Tags such as 'B', 'Z', 's', 'e', 'c', '@' and '[' match the class-file element_value
 * tags. Every multi-byte field goes through writeShort, so each index takes exactly two bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import javassist.bytecode.ByteArray;

public class TypedOutput {

    /**
     * Protected so subclasses can write raw bytes to the same stream between the typed writes.
     */
    protected OutputStream output;
    /**
     * Every write method that takes a constant or string turns it into the index it writes through
     * this context.
     */
    private ValueContext context;

    public TypedOutput(OutputStream output, ValueContext context) {
        this.output = output;
        this.context = context;
    }

    public ValueContext getContext() {
        return context;
    }

    public  void close() throws IOException {
        this.output.close();
    }

    /**
     * OutputStream.write(int) sends only the low 8 bits, so 0x1FF is written as 0xFF.
     */
    public void writeByte(int value) throws IOException {
        this.output.write(value);
    }

    public void writeShortValue(int value) throws IOException {
        this.writeShort(value);
    }

    /**
     * Only the key goes through the context; the value is written as given. The result is four
     * bytes with no tag.
     */
    public void writeStringPair(String key, int value) throws IOException {
        this.writeTagged(context.encodeString(key), value);
    }

    public void writeTagged(int key, int value) throws IOException {
        this.writeShort(key);
        this.writeShort(value);
    }

    public void writeClassName(String name) throws IOException {
        this.writeIndex(this.context.encodeString(name));
    }

    public void writeIndex(int index) throws IOException {
        this.writeShort(index);
    }

    public void writeTaggedBoolean(boolean value) throws IOException {
        // A boolean becomes the int 1 or 0 before encoding, so true is stored as the constant 1.
        this.writeTypedValue('Z', this.context.encode(value ? 1 : 0));
    }

    public void writeTaggedByte(byte value) throws IOException {
        this.writeTypedValue('B', this.context.encode(value));
    }

    public void writeTaggedChar(char code) throws IOException {
        this.writeTypedValue('C', this.context.encode(code));
    }

    public void writeTaggedShort(short value) throws IOException {
        this.writeTypedValue('S', this.context.encode(value));
    }

    public void writeIntTagged(int value) throws IOException {
        this.writeTypedValue('I', this.context.encode(value));
    }

    public void writeTaggedLong(long value) throws IOException {
        this.writeTypedValue('J', this.context.encode(value));
    }

    public void writeTaggedFloat(float value) throws IOException {
        this.writeTypedValue('F', this.context.encode(value));
    }

    public void writeTaggedDouble(double value) throws IOException {
        this.writeTypedValue('D', this.context.encode(value));
    }

    public void writeTaggedString(String value) throws IOException {
        this.writeTypedValue('s', this.context.encodeString(value));
    }

    // Writes a one-byte type tag followed by the two-byte value index.
    public void writeTypedValue(int tag, int value) throws IOException {
        this.output.write(tag);
        this.writeShort(value);
    }

    public void writeStringEntry(String key, String value) throws IOException {
        this.writeEntry(this.context.encodeString(key), this.context.encodeString(value));
    }

    /**
     * Writes five bytes: 'e', then the key index, then the value index.
     */
    public void writeEntry(int key, int value) throws IOException {
        this.output.write('e');
        this.writeShort(key);
        this.writeShort(value);
    }

    public void writeClassRef(String name) throws IOException {
        this.writeClassRef(this.context.encodeString(name));
    }

    public void writeClassRef(int name) throws IOException {
        this.output.write('c');
        this.writeShort(name);
    }

    /**
     * Writes just the one-byte tag and no body.
     */
    public void writeAnnotationMarker() throws IOException {
        this.output.write('@');
    }

    /**
     * Writes three bytes: '[' and then the two-byte value.
     */
    public void writeArrayRef(int ref) throws IOException {
        this.output.write('[');
        this.writeShort(ref);
    }

    // Writes the value as two bytes.
    protected void writeShort(int value) throws IOException {
        // write16bit stores the value high byte first and keeps only the low 16 bits. For example,
        // 0x1234 is written as 0x12 0x34, and 70000 (0x11170) is written as 0x11 0x70.
        byte[] shBytes = new byte[2];
        ByteArray.write16bit(value, shBytes, 0);
        this.output.write(shBytes);
    }

}
