/*
 * Iterates the nodes of a Slot's bucket table one bucket at a time; head (the next node to return)
 * and index (one past the bucket being walked) are shared, so hasNext may move to a later bucket
 * before next reads it.
 */
package unnamed

class ArrayIterator(private val items: Slot) : MutableIterator<Node2?>
{
    private var head: Node2? = null
    private var index = 0
    private var current: Node2? = null

    init {
        reset()
    }

    private fun reset() {
        head = items.table[0].next
        // index stays one ahead, so table[index - 1] is the entry whose chain is being walked.
        index = 1
        current = null
    }

    // Each bucket entry starts its chain; the chain has ended once it links back to that entry.
    fun prepareNext(): Node2? {
        return if (items.table[index - 1] !== head) {
            val result = head!!
            this.current = result
            this.head = result.next

            result
        }
        else {
            while (index < items.capacity) {
                val selectedHead = items.table[index++].next!!
                if (selectedHead !== items.table[index - 1]) {
                    this.current = selectedHead

                    return selectedHead.also { this.head = it.next }
                }
            }

            null
        }
    }

    override fun hasNext(): Boolean
    {
        return if (items.table[index - 1] !== head) true else {
            while (index < items.capacity) {
                if (items.table[index++].next !== items.table[index - 1]) {
                    head = items.table[index - 1].next
                    return true
                }

                // An empty bucket leaves head on its own entry, which prepareNext reads as an
                // ended chain.
                head = items.table[index - 1]
            }

            false
        }
    }

    override fun remove() {
        current!!.remove()
        // Cleared so that each returned node is removed at most once.
        current = null
    }

    override fun next() = prepareNext()
}
