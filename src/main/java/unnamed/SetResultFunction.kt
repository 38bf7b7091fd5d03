package unnamed

/**
 * The item parameter exists only to match the Function2 shape shared with AddToListFunction.
 */
private object SetResultFunction : Function2<TargetList, Item, Any?> {
    override fun invoke(list: TargetList, item: Item): Any? {
        return setResult(list, item)
    }

    /**
     * Stores the list's computed result on it and returns the same list; the item is not used.
     */
    fun setResult(list: TargetList, item: Item): TargetList {
        // The result is recomputed from the list's current state on every call.
        list.setResult(list.computeResult())
        return list
    }
}
