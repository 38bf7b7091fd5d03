package unnamed

class NestedRunner(
    private val emitter: Emitter,
    private val block: suspend Handler.() -> Unit
) : Emitter {
    /**
     * Both run and runWith wrap handler with block before handing it to emitter.
     */
    override suspend fun run(handler: Handler) {
        return emitter.run(InvokeRunner(handler, block))
    }

    suspend fun runWith(handler: Handler) {
        emitter.run(InvokeRunner(handler, block))
    }
}
