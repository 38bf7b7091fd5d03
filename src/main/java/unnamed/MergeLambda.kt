package unnamed

/**
 * Combines two states by mutating and returning the left one; the right argument is never read.
 */
private object MergeLambda : (StateA, StateB) -> StateA {
    override fun invoke(left: StateA, right: StateB): StateA {
        return merge(left, right)
    }

    fun merge(left: StateA, right: StateB): StateA {
        left.prepare()
        // A running state is closed and keeps its own status; any other state is marked finished.
        val status = if (left.isRunning()) {
            // Current then pending are closed before reading the status, so the status read
            // reflects both closes.
            left.closeCurrent()
            left.closePending()
            left.currentStatus()
        } else {
            ValueStatus.IN_FINISHED_VALUE
        }
        left.setStatus(status)
        return left
    }
}
