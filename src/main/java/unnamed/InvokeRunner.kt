package unnamed

class InvokeRunner<T : Any, R : Any>(
    private val handler: Handler<R>,
    private val block: suspend (T) -> R?,
) : Handler<T> {
    override suspend fun emit(result: T) {
        // A null result from block is dropped, so handler only receives non-null values.
        block(result)?.let { handler.emit(it) }
    }

    suspend fun call(result: T) {
        block(result)?.let { handler.emit(it) }
    }
}
