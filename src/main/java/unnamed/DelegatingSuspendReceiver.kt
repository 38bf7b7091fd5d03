/*
 * Wraps a flow collector and passes on each emitted element, silently dropping nulls.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class DelegatingSuspendReceiver internal constructor(private val handler: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(element: Any?) {
        // Only non-null elements are passed on.
        if (element is Any) {
            // Suspends until the wrapped handler has finished handling the element.
            this@DelegatingSuspendReceiver.handler.emit(element)
        }
    }
}
