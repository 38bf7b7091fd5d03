package unnamed

import com.beust.klaxon.Status
import com.beust.klaxon.token.Token
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Registered as a two-argument function taking the parser and the current token; both arguments
 * are cast unchecked, so other types throw ClassCastException.
 */
internal class FirstInvokeLambda : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(parser: Any?, token: Any?): Any? {
        return closeScope(parser as Parser, token as Token)
    }

    // Leaves the current value and falls back to the enclosing scope's state, or to the finished state at top level.
    fun closeScope(
        parser: Parser,
        token: Token
    ): Parser {
        parser.foundValue()
        val state: Status
        if (parser.hasValues()) {
            // The status is popped before the value so peekStatus() then reads the enclosing container's
            // state rather than the one just closed.
            parser.popStatus()
            parser.popValue()
            state = parser.peekStatus()
        } else state = Status.IN_FINISHED_VALUE
        parser.status = state
        return parser
    }

    companion object {
        @JvmField
        val INSTANCE = FirstInvokeLambda()
    }
}
