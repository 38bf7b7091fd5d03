package unnamed;

final class LongKeyCache {

    private final int capacity;
    private final ShapeBase[] table;

    public LongKeyCache() {
        // Size must stay a power of two, because buckets are chosen by masking the key.
        int size = 1 << 10;
        capacity = size;
        table = new ShapeBase[size];
        // each bucket starts as an empty circular list whose sentinel points to itself
        for (int index = 0; index < size; index++) {
            ShapeBase node = table[index] = new ShapeBase();
            node.next = node;
            node.prev = node;
        }
    }

    public ShapeBase get(long key) {
        // Masking keeps every key, negative ones too, in 0..1023; key 1025 lands in bucket 1.
        ShapeBase node = table[(int) (key & capacity - 1)];
        for (ShapeBase cursor = node.next; cursor != node; cursor = cursor.next) {
            if (cursor.key == key) return cursor;
        }
        return null;
    }

    public void put(ShapeBase node, long key) {
        try {
            // A node that is already linked is unlinked first, so it never sits in two buckets.
            if (node.prev != null) {
                node.remove();
            }
            // link the node in just before the bucket's sentinel
            ShapeBase head = table[(int) (key & capacity - 1)];
            node.prev = head.prev;
            node.next = head;
            ((ShapeBase) node.prev).next = node;
            node.next.prev = node;
            node.key = key;
        } catch (RuntimeException e) {
            ErrorReporter.report("91499, " + node + ", " + key + ", 7, " + e.toString());
            throw new RuntimeException();
        }
    }

}
