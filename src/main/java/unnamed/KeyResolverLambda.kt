/*
 * Handles a value token by pushing its payload onto the parser as a finished value.
 */
package unnamed

import com.beust.klaxon.Status
import com.beust.klaxon.token.Token
import com.beust.klaxon.token.Value

internal object KeyResolverLambda : Function2<Parser, Token, Parser> {
  /**
   * A token that is not a Value, or has a null value, throws here instead of being pushed.
   */
  override operator fun invoke(parser: Parser, token: Token): Parser =
    parser.pushAndSet(Status.IN_FINISHED_VALUE, (token as Value<*>).value!!)
}
