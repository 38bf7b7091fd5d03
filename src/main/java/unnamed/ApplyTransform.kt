package unnamed

import com.beust.klaxon.token.Token

internal object ApplyTransform : (Parser, Token) -> Parser {
    /**
     * Reports the value just completed to the target and returns that same instance.
     */
    fun apply(target: Parser, options: Token): Parser {
        target.foundValue()
        return target
    }

    override fun invoke(target: Parser, options: Token): Parser = apply(target, options)
}
