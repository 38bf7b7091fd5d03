/*
 * Gives implementing classes a ThreadSafeHeap reference and an integer index.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.ThreadSafeHeap

@Marker
interface Indexed {

    var link: ThreadSafeHeap<*>?

    var index: Int

}
