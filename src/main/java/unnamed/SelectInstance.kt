/*
 * Declares the operations of a select instance, from selection checks to resuming its
 * continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DisposableHandle

@Marker
interface SelectInstance<in R> {

   fun isSelected(): Boolean

   fun canSelect(): Boolean

   fun select(node: ActionStep.Handler?): Any?

   fun arm(node: Frame2): Any?

   fun getCompletion(): Continuation<R>

   /**
    * Resumes the instance with cause as a failure.
    */
   fun resumeWithException(cause: Throwable)

   fun resume(failure: DisposableHandle)
}
