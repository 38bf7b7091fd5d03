package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps next so that next never receives a null value.
 */
class EmittingCollector(private val next: FlowCollector<Any?>) : FlowCollector<Any?> {
    // Null values are dropped; everything else goes on to the next handler.
    override suspend fun emit(value: Any?) {
        if (value != null) {
            next.emit(value)
        }
    }
}
