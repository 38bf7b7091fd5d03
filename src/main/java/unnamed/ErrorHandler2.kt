package unnamed

/**
 * Same as ErrorHandler1 but for a Dispatcher.Task; the owner receives only the task's id.
 */
internal class ErrorHandler2(
	private val owner: Dispatcher,
	private val callback: Dispatcher.Task,
) : Function1<Throwable, Unit>
{
	override fun invoke(e: Throwable) = handle(e)

	// The error itself is not passed on; the owner is only told which task failed.
	fun handle(e: Throwable) {
		owner.fail(callback.id)
	}
}
