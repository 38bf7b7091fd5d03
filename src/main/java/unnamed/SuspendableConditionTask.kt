package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that evaluates a suspending condition against the wrapped handler and
 * the given input, and fails when the condition does not hold.
 */
class SuspendableConditionTask(
    private val condition: suspend (FlowCollector<Any?>, Any?) -> Boolean,
    private val handler: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(input: Any?) {
        // The wrapped handler is passed to the condition but never invoked here; emit only
        // evaluates the condition.
        val result = condition(handler, input)
        if (!result) {
            // The exception carries this task, not the wrapped handler.
            throw AbortException(this)
        }
    }
}
