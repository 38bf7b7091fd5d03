/*
 * Combines a parser and a token by handing back the given parser unchanged; the token is ignored.
 */
package unnamed

import com.beust.klaxon.token.Token
import kotlin.jvm.functions.Function2

private object FirstLambda : Function2<Parser, Token, Parser> {
    override fun invoke(left: Parser, right: Token): Parser {
        return first(left, right)
    }

    /**
     * Returns the same parser object it received, so callers keep sharing its state.
     */
    fun first(left: Parser, right: Token): Parser {
        return left
    }
}
