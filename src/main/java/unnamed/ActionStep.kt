package unnamed

/** A node of the lock-free list in which channels and selects queue their waiters. */
open class ActionStep {
    /** The step that prepares an atomic operation on a node that is being removed or added. */
    abstract class Handler

    /** Adds [node] to the list only while a condition holds. */
    abstract class Operation(val node: ActionStep) {
        /** Checks the condition on the node beside which [node] goes: null to add it, else [ReadyCheck.next]. */
        abstract fun execute(data: Any?): Any?
    }
}

/** An atomic change made of several list operations, which a select arms its clauses with. */
abstract class Frame2

/** The answer of a list operation whose condition does not hold. */
object ReadyCheck {
    /**
     * A private marker: callers compare by identity to tell a failed condition from null, which
     * means go ahead.
     */
    private val conditionFalse = Any()

    /**
     * Always returns the same instance.
     */
    fun next(): Any = conditionFalse
}
