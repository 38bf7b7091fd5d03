/*
 * A doubly linked node with a long key, exposed through the RSNode getters; remove splices it out
 * from between its neighbours.
 */
package unnamed

import net.runelite.rs.api.RSNode

open class Node2 : RSNode {
    @JvmField
    @field:Transient
    var key: Long = 0L

    @JvmField
    @field:Transient
    var previous: Node2? = null

    @JvmField
    @field:Transient
    var next: Node2? = null

    override fun getNext(): RSNode? = next
    override fun getHash(): Long = key
    override fun getPrevious(): RSNode? = previous

    fun hasNext(): Boolean = next != null
    override fun remove() {
        // A null next means the node is unlinked, so it returns early; a linked node must also
        // have a non-null previous.
        if (this.next == null)
            return

        this.previous!!.next = this.next
        this.next!!.previous = this.previous
        this.previous = null
        this.next = null
    }

    override fun onUnlink() { }
}
