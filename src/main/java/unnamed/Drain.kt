package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the held value at most once; an empty holder makes this return without calling the
 * handler.
 */
suspend fun drainHolder(holder: Ref.ObjectRef<Any?>, handler: FlowCollector<Any?>) {
    holder.run {
        val value = element ?: return
        // Cleared before the handler runs, so a repeated or reentrant drain finds nothing.
        element = null
        // The sentinel object stands for a stored null
        handler.emit(if (value === Sentinels.sentinel) null else value)
    }
}
