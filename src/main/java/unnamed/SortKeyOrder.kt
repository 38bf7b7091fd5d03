/*
 * Orders sort keys by their sortValue through compareValues, so null values sort first.
 */
package unnamed

import kotlin.comparisons.compareValues

class SortKeyOrder<T> : Comparator<SortKeys.SortKey<*>> {

    override fun compare(a: SortKeys.SortKey<*>, b: SortKeys.SortKey<*>): Int = compareValues(a.sortValue, b.sortValue)

}
