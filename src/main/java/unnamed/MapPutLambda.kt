package unnamed

// Stores the value of a token under the pending key of the object being parsed.
internal object MapPutLambda : Function2<Any?, Any?, Any?> {
    fun putEntry(
        state: ParseState,
        value: Token,
    ): ParseState {
        val result = state
        result.pop()
        // The cast fails unless a string key was stored before this value arrived.
        val key = result.pendingKey() as String
        // Mode is restored before the put, so the map is still current.
        result.setMode(result.previousMode())
        (result.current() as MutableMap<Any?, Any?>).put(key, (value as ValueToken).value())
        result.setNext(result.nextAfterValue())
        return result
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return this.putEntry(p1 as ParseState, p2 as Token)
    }
}
