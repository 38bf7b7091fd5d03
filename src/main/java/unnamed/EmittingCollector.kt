package unnamed

/**
 * Wraps next so that next never receives a null value.
 */
class EmittingCollector(private val next: Handler) : Handler {
    // Null values are dropped; everything else goes on to the next handler.
    override suspend fun handle(value: Any?) {
        if (value != null) {
            next.handle(value)
        }
    }
}
