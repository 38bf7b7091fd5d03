/*
 * Stores Node2 entries in an array of circular hash buckets keyed by a Long, supporting lookup,
 * insertion, clearing and iteration one bucket at a time. Iteration state lives in index and
 * pending, which first resets and next advances.
 */
package unnamed

import kotlin.jvm.JvmField
import net.runelite.api.Node
import net.runelite.rs.api.RSIterableNodeHashTable
import net.runelite.rs.api.RSNode

class Slot(size: Int) : RSIterableNodeHashTable {
    @JvmField
    val capacity = size

    // Each bucket is a circular list headed by a sentinel node that links to itself when empty.
    @JvmField
    val table = Array(capacity) {
        Node2().apply {
            previous = this
            next = this
        }
    }

    @JvmField
    var current: Node2? = null

    @JvmField
    var pending: Node2? = null

    @JvmField
    var index = 0

    /**
     * Masks the key with capacity - 1, so with capacity 8 key 13 goes to bucket 5. It then scans
     * that bucket and leaves current on the node after the match.
     */
    fun findNode(l: Long): Node2? {
        val sentinel = table[(l and (capacity - 1).toLong()).toInt()]
        current = sentinel.next
        while (sentinel !== current) {
            current!!.apply {
                if (key == l) {
                    current = next
                    return this
                }
                current = next
            }
        }
        current = null
        return null
    }

    override fun put(node: Node, hash: Long) {
        insert(node as Node2, hash)
    }

    fun insert(node: Node2, key: Long) {
        // A node that is still linked somewhere is unlinked first, so it never sits in two lists
        // at once.
        if (node.previous != null) {
            node.remove()
        }
        // The node is appended just before the sentinel, at the bucket's tail.
        val sentinel = table[(key and (capacity - 1).toLong()).toInt()]
        val tail = sentinel.previous!!
        node.previous = tail
        tail.next = node
        node.next = sentinel
        sentinel.previous = node
        node.key = key
    }

    fun clear() {
        for (sentinel in table) {
            var node: Node2?
            while (sentinel.next.also { node = it } !== sentinel) {
                node!!.remove()
            }
        }
        current = null
        pending = null
    }

    fun first(): Node2? {
        index = 0
        return next()
    }

    fun next(): Node2? {
        // index is one past the bucket being walked, and pending is returned until it wraps back
        // to that bucket's sentinel.
        if (index > 0 && table[index - 1] !== pending) {
            return pending!!.also {
                pending = it.next
            }
        }
        // Skips empty buckets, whose sentinel links to itself.
        while (index < capacity) {
            val node = table[index++].next!!
            if (node !== table[index - 1]) {
                pending = node.next
                return node
            }
        }
        return null
    }

    override fun iterator(): MutableIterator<Node> = ArrayIterator(this) as MutableIterator<Node>

    override fun get_2(l: Long): RSNode? = findNode(l)

    override fun get(l: Long): Node2? = findNode(l)
}
