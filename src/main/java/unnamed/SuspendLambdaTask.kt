package unnamed

internal class SuspendLambdaTask(
    private val holder: Holder,
    val handler: Handler,
    private val block: suspend (Any?, Any?) -> Any?,
    private val value: Any?
) {

    suspend fun run() {
        // A failed fetch rethrows its cause, or aborts on behalf of the handler when there is none
        val result = holder.fetch().getOrElse { throw it ?: AbortException(handler) }

        // NULL_MARKER stands in for a null value
        val res = block.invoke(value, if (result === NULL_MARKER) null else result)

        // Reached only when fetch and block both return normally; any throw skips the handler.
        handler.handle(res)
    }
}
