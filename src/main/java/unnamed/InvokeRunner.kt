/*
 * Transforms each incoming value with block and forwards the result to handler, dropping the value
 * whenever block returns null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class InvokeRunner<T : Any, R : Any>(
    private val handler: FlowCollector<R>,
    private val block: suspend (T) -> R?,
) : FlowCollector<T> {
    override suspend fun emit(result: T) {
        block(result)?.let { handler.emit(it) }
    }

    /**
     * Same mapping and forwarding as emit.
     */
    suspend fun call(result: T) {
        block(result)?.let { handler.emit(it) }
    }
}
