package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NestedRunner(
    private val emitter: Flow<Any?>,
    private val block: suspend FlowCollector<Any?>.() -> Unit
) : Flow<Any?> {
    /**
     * Both collect and runWith wrap handler with block before handing it to emitter.
     */
    override suspend fun collect(handler: FlowCollector<Any?>) {
        return emitter.collect(ScopedBlockRunner(handler, block))
    }

    suspend fun runWith(handler: FlowCollector<Any?>) {
        emitter.collect(ScopedBlockRunner(handler, block))
    }
}
