package unnamed

import com.beust.klaxon.token.Token
import com.beust.klaxon.token.Value

/**
 * Typed as a Function2 so it can be passed where a two-argument callback is expected.
 */
private object AddToListFunction : Function2<Parser, Token, Any?> {
    override fun invoke(list: Parser, item: Token): Any? {
        return addToList(list, item)
    }

    /**
     * Adds the value of the item to the current array and returns the same list.
     */
    fun addToList(list: Parser, item: Token): Parser {
        // The cast throws ClassCastException when the item is not a Value.
        list.getFirstArray()
            .add((item as Value<*>).value)
        return list
    }
}
