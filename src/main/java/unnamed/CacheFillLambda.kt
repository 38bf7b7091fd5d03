package unnamed

import com.beust.klaxon.JsonArray
import com.beust.klaxon.Status
import com.beust.klaxon.token.Token

internal object CacheFillLambda : Function2<Parser, Token, Parser> {
  override operator fun invoke(parser: Parser, token: Token): Parser {
    // The status is popped before the value, so the key read is the pending key.
    parser.popStatus()
    val key: String = parser.popValue() as String
    parser.parent = parser.getFirstObject()
    // A fresh entry goes into the current map under the pending key and becomes the new current value.
    val entry = JsonArray<Any>()
    parser.parent.put(key, entry)
    return parser.pushAndSet(Status.IN_ARRAY, entry)
  }
}
