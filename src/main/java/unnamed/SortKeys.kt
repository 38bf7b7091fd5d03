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
     * Keys are held weakly by their context, so the context of a finished coroutine can be
     * collected and its key dropped with it.
     */
    private val cache = WeakKeyMap<CoroutineContext, SortKey<*>>()

    /**
     * The keys cached by the context they stand for, held weakly; its [WeakKeyMap.execute] drops
     * the entries of collected contexts.
     */
    fun sorter(): WeakKeyMap<CoroutineContext, SortKey<*>> = cache

    /**
     * True once the key's coroutine has completed (the [Job] of its context); false while it runs
     * and when its context or job is not known.
     */
    fun isValid(key: SortKey<*>): Boolean = key.context?.get(Job)?.isCompleted ?: false
}
