/*
 * Wraps emitter as a Flow whose collection passes each upstream value to a ScopedBlockRunner built
 * from the downstream handler and block.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScopedRunner<T : Any>(
    private val emitter: Flow<T>,
    private val block: suspend (FlowCollector<T>) -> Unit,
) : Flow<T> {
    override suspend fun collect(handler: FlowCollector<T>) {
        emitter.collect(ScopedBlockRunner(handler, block))
    }

    /**
     * Follows the same path as collect.
     */
    suspend fun run(handler: FlowCollector<T>) {
        emitter.collect(ScopedBlockRunner(handler, block))
    }
}
