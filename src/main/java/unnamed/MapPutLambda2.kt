package unnamed

import com.beust.klaxon.JsonObject
import com.beust.klaxon.Status
import com.beust.klaxon.token.Token

internal object MapPutLambda2 : (Parser, Token) -> Parser {

	override fun invoke(holder: Parser, token: Token): Parser = holder.run {
		popStatus()
		// Throws ClassCastException when the pending value is not a String.
		val key = popValue() as String
		// Takes the enclosing object as the parent before push makes the new entry current.
		parent = getFirstObject()
		val child = JsonObject()
		parent.put(key, child)
		pushAndSet(Status.IN_OBJECT, child)
	}

}
