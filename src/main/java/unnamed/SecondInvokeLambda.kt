package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SecondInvokeLambda : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        return openObject(o as Parser, o1 as Token)
    }

    /**
     * The token is not used; opening always pushes IN_OBJECT with a fresh scope and returns the
     * same parser.
     */
    fun openObject(
        parser: Parser,
        token: Token
    ): Parser {
        return parser.pushState(ParserState.IN_OBJECT, Scope.create())
    }

    companion object {
        @JvmField
        val INSTANCE = SecondInvokeLambda()
    }
}
