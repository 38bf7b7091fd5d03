package unnamed

import com.beust.klaxon.token.Token

/** Keeps the state as it is and ignores the element. */
internal object FirstArgLambda : Function2<Parser, Token, Parser> {
	/**
	 * Returns the same state instance unchanged.
	 */
	override operator fun invoke(first: Parser, second: Token): Parser = first
}
