package unnamed

object SortKeys {
    /** A key to sort by: its [sortValue], or null, which sorts first. */
    class SortKey<T>(val sortValue: Comparable<*>?)
}
