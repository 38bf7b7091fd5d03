package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Registered as a two-argument function taking the parser and the current token; both arguments
 * are cast unchecked, so other types throw ClassCastException.
 */
internal class FirstInvokeLambda : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        return closeScope(o as Parser, o1 as Token)
    }

    // Leaves the current value and falls back to the enclosing scope's state, or to the finished state at top level.
    fun closeScope(
        parser: Parser,
        token: Token
    ): Parser {
        parser.advance()
        val state: ParserState
        if (parser.hasEnclosingScope()) {
            // Scope is popped before state so currentState() then reads the enclosing container's
            // state rather than the one just closed.
            parser.popScope()
            parser.popState()
            state = parser.currentState()
        } else state = ParserState.IN_FINISHED_VALUE
        parser.setState(state)
        return parser
    }

    companion object {
        @JvmField
        val INSTANCE = FirstInvokeLambda()
    }
}
