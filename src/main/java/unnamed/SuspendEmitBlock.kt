package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Suspendable block that builds a [BlockHandler] from the captured values and hands it to a [Flow]. */
internal class SuspendEmitBlock(
    private val emitter: Flow<Any?>,
    private val context: CoroutineContext,
    private val value: Any?,
    private val holder: ReceiveChannel<Any?>,
    private val handler: FlowCollector<Any?>,
    private val function: Function3<*, *, *, *>,
) {
    /**
     * The Unit argument is ignored; every call builds a fresh handler from the same captured
     * values, so repeated invocations emit separate handlers.
     */
    suspend operator fun invoke(unit: Unit) {
        // Typed as FlowCollector, so the emitter receives only the FlowCollector view of the block.
        val blockHandler: FlowCollector<Any?> = BlockHandler(context, value, holder, handler, function)

        // Hand the block over to the emitter
        emitter.collect(blockHandler)
    }
}
