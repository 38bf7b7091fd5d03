package unnamed

import com.beust.klaxon.token.Token
import com.beust.klaxon.token.Value

// Stores the value of a token under the pending key of the object being parsed.
internal object MapPutLambda : Function2<Any?, Any?, Any?> {
    fun putEntry(
        state: Parser,
        token: Token,
    ): Parser {
        val result = state
        result.popStatus()
        // The cast fails unless a string key was stored before this value arrived.
        val key = result.popValue() as String
        // The enclosing object becomes the parent before the put.
        result.parent = result.getFirstObject()
        result.parent.put(key, (token as Value<*>).value)
        result.status = result.peekStatus()
        return result
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return this.putEntry(p1 as Parser, p2 as Token)
    }
}
