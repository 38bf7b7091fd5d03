package unnamed

import com.beust.klaxon.JsonObject
import com.beust.klaxon.Status
import com.beust.klaxon.token.Token
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SecondInvokeLambda : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(parser: Any?, token: Any?): Any? {
        return openObject(parser as Parser, token as Token)
    }

    /**
     * The token is not used; opening always pushes IN_OBJECT with a fresh object and returns the
     * same parser.
     */
    fun openObject(
        parser: Parser,
        token: Token
    ): Parser {
        return parser.pushAndSet(Status.IN_OBJECT, JsonObject())
    }

    companion object {
        @JvmField
        val INSTANCE = SecondInvokeLambda()
    }
}
