/*
 * Wraps the SortKeys sorter as a no-argument function: each invocation calls sorter() and executes
 * its result.
 */
package unnamed

private object SortKeysAction : () -> Unit {

    fun runAction() {
        SortKeys.sorter().execute()
    }

    override fun invoke() = runAction()

}
