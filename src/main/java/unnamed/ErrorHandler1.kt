package unnamed

/**
 * Lets a failure be passed anywhere a (Throwable) -> Unit handler is expected, reporting only the
 * request's id to the owner.
 */
internal class ErrorHandler1(
	private val owner: Dispatcher,
	private val callback: Dispatcher.Request,
) : Function1<Throwable, Unit>
{
	override fun invoke(e: Throwable) = handle(e)

	// The error itself is not passed on; the owner is only told which request failed.
	fun handle(e: Throwable) {
		owner.fail(callback.id)
	}
}
