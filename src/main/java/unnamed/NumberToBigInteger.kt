package unnamed

import com.beust.klaxon.JsonParsingException
import java.math.BigInteger

object NumberToBigInteger : (Any?) -> BigInteger {
    override fun invoke(value: Any?): BigInteger {
        // Int and Long widen exactly; Double, null or other values throw JsonParsingException.
        return when (value) {
            is Int -> value.toBigInteger()
            is Long -> value.toBigInteger()
            is BigInteger -> value
            else -> throw JsonParsingException("Next token is not a big integer: $value")
        }
    }
}
