package unnamed

class NestedRunner(
    private val emitter: Emitter<Any?>,
    private val block: suspend Handler<Any?>.() -> Unit
) : Emitter<Any?> {
    /**
     * Both collect and runWith wrap handler with block before handing it to emitter.
     */
    override suspend fun collect(handler: Handler<Any?>) {
        return emitter.collect(ScopedBlockRunner(handler, block))
    }

    suspend fun runWith(handler: Handler<Any?>) {
        emitter.collect(ScopedBlockRunner(handler, block))
    }
}
