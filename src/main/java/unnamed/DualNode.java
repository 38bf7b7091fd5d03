/*
 * Extends Node2 with a long key and a second pair of links so a node can also sit in a separate
 * doubly linked list.
 */
package unnamed;

public class DualNode extends Node2 {

    public long keyDual;

    public DualNode previousDual;
    public DualNode nextDual;

    public void removeDual() {
        // A null next link marks the node as unlinked, so a repeat call does nothing; unlinking
        // clears both links afterwards.
        if (nextDual != null) {
            nextDual.previousDual = previousDual;
            previousDual.nextDual = nextDual;
            previousDual = null;
            nextDual = null;
        }
    }

}
