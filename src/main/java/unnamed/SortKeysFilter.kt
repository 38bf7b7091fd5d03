/*
 * Predicate that is true only for keys that SortKeys.isValid rejects.
 */
package unnamed

private object SortKeysFilter : (SortKeys.SortKey<*>) -> Boolean {
    override fun invoke(key: SortKeys.SortKey<*>): Boolean = !SortKeys.isValid(key)

}
