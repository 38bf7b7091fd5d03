package unnamed

/**
 * Wraps each handler in ScopedBlockRunner with block before passing it to the wrapped emitter.
 */
class ScopedRunner<T : Any>(
    private val emitter: Emitter<T>,
    private val block: suspend (Handler<T>) -> Unit,
) : Emitter<T> {
    override suspend fun collect(handler: Handler<T>) {
        emitter.collect(ScopedBlockRunner(handler, block))
    }

    suspend fun run(handler: Handler<T>) {
        emitter.collect(ScopedBlockRunner(handler, block))
    }
}
