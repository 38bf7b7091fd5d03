/*
 * Stores Node2 entries in 1024 buckets, each a circular doubly linked list with a sentinel, keyed
 * by a long. put unlinks an already linked node and appends it at its new bucket's tail. get scans
 * one bucket for the key.
 */
package unnamed;

final class LongKeyCache {

    private final int capacity;
    private final Node2[] table;

    public LongKeyCache() {
        // A power-of-two size lets key & (capacity - 1) yield the bucket index, e.g. key 1025 goes
        // to bucket 1 and key -1 to bucket 1023.
        int size = 1 << 10;
        capacity = size;
        table = new Node2[size];
        // each bucket starts as an empty circular list whose sentinel points to itself
        for (int index = 0; index < size; index++) {
            Node2 node = table[index] = new Node2();
            node.next = node;
            node.previous = node;
        }
    }

    public Node2 get(long key) {
        Node2 node = table[(int) (key & capacity - 1)];
        for (Node2 cursor = node.next; cursor != node; cursor = cursor.next) {
            // Returns the first matching node after the sentinel.
            if (cursor.key == key) return cursor;
        }
        return null;
    }

    public void put(Node2 node, long key) {
        try {
            // A non-null previous marks a node already in a list, so it is unlinked before being
            // relinked.
            if (node.previous != null) {
                node.remove();
            }
            // link the node in just before the bucket's sentinel
            Node2 head = table[(int) (key & capacity - 1)];
            node.previous = head.previous;
            node.next = head;
            ((Node2) node.previous).next = node;
            node.next.previous = node;
            node.key = key;
        } catch (RuntimeException e) {
            // Any runtime failure is reported with the node and key before a new exception is
            // thrown.
            ErrorReporter.report("91499, " + node + ", " + key + ", 7, " + e.toString());
            throw new RuntimeException();
        }
    }

}
