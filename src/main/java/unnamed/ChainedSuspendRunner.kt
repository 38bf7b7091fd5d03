package unnamed

class ChainedSuspendRunner(
    private val emitter: Emitter<Any?>,
    val block: (a: Any, b: Any) -> Any,
) : Emitter<Any?> {
    override suspend fun collect(handler: Handler<Any?>) {
        emitter.collect(ChainedReceiver(handler, block))
    }

    /**
     * Behaves like collect; each call wraps the handler in a fresh ChainedReceiver.
     */
    suspend fun emitWithBlock(handler: Handler<Any?>) {
        val forwardingHandler = ChainedReceiver(handler, block)
        emitter.collect(forwardingHandler)
    }
}
