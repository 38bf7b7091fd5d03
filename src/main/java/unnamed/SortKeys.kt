package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object SortKeys {
    /**
     * A key to sort by: its [sortValue], or null, which sorts first; [context] is the context of the
     * coroutine it stands for, null when not known.
     */
    class SortKey<T>(val sortValue: Comparable<*>?, val context: CoroutineContext? = null)

    /**
     * True once the key's coroutine has completed (the [Job] of its context); false while it runs
     * and when its context or job is not known.
     */
    fun isValid(key: SortKey<*>): Boolean = key.context?.get(Job)?.isCompleted ?: false
}
