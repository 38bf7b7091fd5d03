package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun runSuspending(): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
    val context = continuation.context
    checkSameDispatcher(context)
    // Without a CheckedSuspendHelper interceptor, this returns Unit and the caller continues
    // without suspending.
    val dispatcher = continuation.intercepted() as? CheckedSuspendHelper
        ?: return@suspendCoroutineUninterceptedOrReturn Unit
    // Fast path - if we definitely need to dispatch, then we'll just do it without
    // further checks.
    if (dispatcher.isDispatchNeeded(context)) {
        dispatcher.dispatch(context, Unit)
        return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
    }
    // Otherwise dispatch with a holder in the context and look at its flag afterwards
    val holder = CoroutineHolder()
    dispatcher.dispatch(context + holder, Unit)
    // If dispatch set the holder's deferred flag, resumeDeferred's result decides between
    // suspending and continuing.
    if (holder.deferred) {
        return@suspendCoroutineUninterceptedOrReturn if (resumeDeferred(dispatcher)) COROUTINE_SUSPENDED else Unit
    }
    // Flag unset, so the coroutine suspends.
    COROUTINE_SUSPENDED
}
