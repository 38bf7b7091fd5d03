package unnamed

import com.beust.klaxon.JsonArray
import com.beust.klaxon.Status
import com.beust.klaxon.token.Token

internal object ApplyTransformWithDefaults : (Parser, Token) -> Parser {
    fun withDefaults(target: Parser, options: Token): Parser {
        // Builds a fresh array per call and makes it the current value.
        return target.pushAndSet(Status.IN_ARRAY, JsonArray<Any>())
    }

    override fun invoke(target: Parser, options: Token): Parser = withDefaults(target, options)
}
