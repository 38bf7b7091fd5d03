/*
 * Turns a parsed number into a Double: an Int widens and a Double passes through, while a Long,
 * null or any other value throws JsonParsingException.
 */
package unnamed

import com.beust.klaxon.JsonParsingException

object NumberToDouble : (Any?) -> Double {
    override fun invoke(value: Any?): Double {
        return when (value) {
            is Int -> value.toDouble()
            is Double -> value
            else -> throw JsonParsingException("Next token is not a double: $value")
        }
    }
}
