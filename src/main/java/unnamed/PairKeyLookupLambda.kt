package unnamed

import com.beust.klaxon.Status
import com.beust.klaxon.token.Token
import com.beust.klaxon.token.Value

/** Stores the value of a passed pair element in the state under [Status.PASSED_PAIR_KEY]. */
internal object PairKeyLookupLambda : Function2<Parser, Token, Parser> {
	override operator fun invoke(
		parser: Parser,
		token: Token,
	): Parser {
		// Throws ClassCastException unless the element is a Value, and
		// NullPointerException if its value is null.
		val value = (token as Value<*>).value!!
		return parser.pushAndSet(Status.PASSED_PAIR_KEY, value)
	}
}
