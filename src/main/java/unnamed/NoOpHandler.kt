package unnamed

/**
 * Accepts any input and returns at once without suspending.
 */
object NoOpHandler: Handler<Any?> { override suspend fun emit(input: Any?) { } }
