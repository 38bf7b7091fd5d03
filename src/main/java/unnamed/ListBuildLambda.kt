package unnamed

import com.beust.klaxon.JsonArray
import com.beust.klaxon.Status
import com.beust.klaxon.token.Token

// Adds a new nested array to the current array and continues parsing inside it.
internal object ListBuildLambda : Function2<Any?, Any?, Any?> {
    fun buildList(
        state: Parser,
        token: Token,
    ): Parser {
        val array = state.getFirstArray()
        val nested = JsonArray<Any>()
        array.add(nested)
        // Entering with the new node makes later elements land in the nested array, not its
        // parent.
        return state.pushAndSet(Status.IN_ARRAY, nested)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return this.buildList(p1 as Parser, p2 as Token)
    }
}
