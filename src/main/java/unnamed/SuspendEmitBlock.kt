package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function3

/** Suspendable block that builds a [BlockHandler] from the captured values and hands it to an [Emitter]. */
internal class SuspendEmitBlock(
    private val emitter: Emitter<Any?>,
    private val context: CoroutineContext,
    private val value: Any?,
    private val holder: Holder,
    private val handler: Handler<Any?>,
    private val function: Function3<*, *, *, *>,
) {
    /**
     * The Unit argument is ignored; every call builds a fresh handler from the same captured
     * values, so repeated invocations emit separate handlers.
     */
    suspend operator fun invoke(unit: Unit) {
        // Typed as Handler, so the emitter receives only the Handler view of the block.
        val blockHandler: Handler<Any?> = BlockHandler(context, value, holder, handler, function)

        // Hand the block over to the emitter
        emitter.collect(blockHandler)
    }
}
