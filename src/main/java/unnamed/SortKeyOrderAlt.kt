/*
 * Orders sort keys by sortValue with compareValues, placing null values before non-null ones.
 */
package unnamed

import kotlin.comparisons.compareValues

class SortKeyOrderAlt<T> : Comparator<SortKeys.SortKey<*>> {

    override fun compare(a: SortKeys.SortKey<*>, b: SortKeys.SortKey<*>): Int = compareValues(a.sortValue, b.sortValue)


}
