package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Stands for a null value where null means that there is no value. */
object Sentinels {
    @JvmField
    val sentinel: Any = object {
        override fun toString() = "NULL"
    }
}

/** Thrown by a collector to stop its flow early; [owner] is the collector that stopped it. */
class AbortException(val owner: FlowCollector<*>) : CancellationException("Flow was aborted, no more elements needed")

/** Hands each value but the first to [handler] as the [block] of the value before it and this one. */
class ChainedReceiver(private val handler: FlowCollector<Any?>, private val block: (a: Any, b: Any) -> Any) : FlowCollector<Any?> {
    /**
     * Starts as the sentinel, so the first value is only stored and never emitted.
     */
    private var previous: Any? = Sentinels.sentinel

    override suspend fun emit(value: Any?) {
        val last = previous
        // Stored before handing on, so if handler throws, this value still counts as the previous
        // one.
        previous = value
        if (last !== Sentinels.sentinel) {
            // Both !! casts throw when either value is null, so this chain needs non-null values.
            handler.emit(block(last!!, value!!))
        }
    }
}

/** Passes values on to [handler]; when it subscribes to a shared flow, [block] runs on it first. */
class ScopedBlockRunner<T>(private val handler: FlowCollector<T>, private val block: suspend (FlowCollector<T>) -> Unit) : FlowCollector<T> by handler {
    suspend fun onSubscription() {
        block(handler)
        // A nested runner then runs its own block, so the outermost block runs first.
        if (handler is ScopedBlockRunner<*>) {
            handler.onSubscription()
        }
    }
}

/**
 * The collector of the first flow of a zip: for each of its values it receives the matching value
 * of the second flow from [holder] and hands the pair, through [function], to [handler], in
 * [context]. [count] is the count of thread-local elements of that context, which withContext
 * works out itself.
 */
internal class BlockHandler(
    private val context: CoroutineContext,
    count: Any?,
    private val holder: ReceiveChannel<Any?>,
    private val handler: FlowCollector<Any?>,
    private val function: Function3<*, *, *, *>,
) : FlowCollector<Any?> {
    /**
     * The cast is unchecked; function must take two values and suspend, or the call fails at run
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) = withContext(context) {
        // Runs in context for each value; withContext returns to the caller's context afterwards.
        SuspendLambdaTask(holder, handler, function as suspend (Any?, Any?) -> Any?, value).run()
    }
}
