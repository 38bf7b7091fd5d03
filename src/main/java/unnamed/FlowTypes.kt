@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.ThreadSafeHeap

// The coroutine library's types under the names that the copies of its parts use.

/** A flow's collector. */
typealias Handler<T> = FlowCollector<T>

/** A flow. */
typealias Emitter<T> = Flow<T>

/** A channel that a flow's values are received from. */
typealias Holder = ReceiveChannel<Any?>

/** A handle that releases what a select clause registered. */
typealias Failure = DisposableHandle

/** The heap that holds timed tasks. */
typealias Link<T> = ThreadSafeHeap<T>
