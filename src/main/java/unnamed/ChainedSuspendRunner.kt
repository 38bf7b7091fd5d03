package unnamed

class ChainedSuspendRunner(
    private val emitter: Emitter<Any?>,
    val block: (a: Any, b: Any) -> Any,
) : Emitter<Any?> {
    override suspend fun emit(handler: Handler<Any?>) {
        emitter.emit(ChainedReceiver(handler, block))
    }

    /**
     * Behaves like emit; each call wraps the handler in a fresh ChainedReceiver.
     */
    suspend fun emitWithBlock(handler: Handler<Any?>) {
        val forwardingHandler = ChainedReceiver(handler, block)
        emitter.emit(forwardingHandler)
    }
}
