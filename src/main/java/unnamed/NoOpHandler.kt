/*
 * A flow collector that discards every emitted value, so collecting just runs the flow.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

object NoOpHandler: FlowCollector<Any?> { override suspend fun emit(input: Any?) { } }
