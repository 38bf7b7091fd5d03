package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChainedSuspendRunner(
    private val emitter: Flow<Any?>,
    val block: (a: Any, b: Any) -> Any,
) : Flow<Any?> {
    override suspend fun collect(handler: FlowCollector<Any?>) {
        emitter.collect(ChainedReceiver(handler, block))
    }

    /**
     * Behaves like collect; each call wraps the handler in a fresh ChainedReceiver.
     */
    suspend fun emitWithBlock(handler: FlowCollector<Any?>) {
        val forwardingHandler = ChainedReceiver(handler, block)
        emitter.collect(forwardingHandler)
    }
}
