package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.getOrElse
import kotlinx.coroutines.flow.FlowCollector

internal class SuspendLambdaTask(
    private val holder: ReceiveChannel<Any?>,
    val handler: FlowCollector<Any?>,
    private val block: suspend (Any?, Any?) -> Any?,
    private val value: Any?
) {

    suspend fun run() {
        // A failed fetch rethrows its cause, or aborts on behalf of the handler when there is none
        val result = holder.receiveCatching().getOrElse { throw it ?: AbortException(handler) }

        // The sentinel stands in for a null value
        val res = block.invoke(value, if (result === Sentinels.sentinel) null else result)

        // Reached only when fetch and block both return normally; any throw skips the handler.
        handler.emit(res)
    }
}
