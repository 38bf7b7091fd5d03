package unnamed

import com.beust.klaxon.token.Token

/**
 * The item parameter exists only to match the Function2 shape shared with AddToListFunction.
 */
private object SetResultFunction : Function2<Parser, Token, Any?> {
    override fun invoke(list: Parser, item: Token): Any? {
        return setResult(list, item)
    }

    /**
     * Stores the list's last value as its result and returns the same list; the item is not used.
     */
    fun setResult(list: Parser, item: Token): Parser {
        // The value is popped, so it is read only once.
        list.result = list.popValue()
        return list
    }
}
