/*
 * Holds a raw byte array as a Node2, kept by reference.
 */
package unnamed;

public class BinaryBlob extends Node2 {
    public byte[] data;

    public BinaryBlob(byte[] data) {
        this.data = data;
    }
}
