package unnamed

// Adds a new nested array to the current array and continues parsing inside it.
internal object ListBuildLambda : Function2<Any?, Any?, Any?> {
    fun buildList(
        state: ParseState,
        token: Token,
    ): ParseState {
        val array = state.currentArray()
        val nested = newArrayNode()
        array.add(nested)
        // Entering with the new node makes later elements land in the nested array, not its
        // parent.
        return state.enter(ParseMode.IN_ARRAY, nested)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return this.buildList(p1 as ParseState, p2 as Token)
    }
}
