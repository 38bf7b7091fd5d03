package unnamed

/**
 * Typed as a Function2 so it can be passed where a two-argument callback is expected.
 */
private object AddToListFunction : Function2<TargetList, Item, Any?> {
    override fun invoke(list: TargetList, item: Item): Any? {
        return addToList(list, item)
    }

    /**
     * Adds the item to the list's entries, commits them and returns the same list.
     */
    fun addToList(list: TargetList, item: Item): TargetList {
        // The cast throws ClassCastException when the item is not a ListEntry.
        list.entries()
            .add(item as ListEntry)
            .commit()
        return list
    }
}
