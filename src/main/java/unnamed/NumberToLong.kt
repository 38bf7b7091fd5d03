/*
 * Turns a parsed number into a Long: an Int widens and a Long passes through, while a Double such
 * as 3.0, null or any other value throws JsonParsingException.
 */
package unnamed

import com.beust.klaxon.JsonParsingException

object NumberToLong : (Any?) -> Long {
    override fun invoke(value: Any?): Long {
        return when (value) {
            is Int -> value.toLong()
            is Long -> value
            else -> throw JsonParsingException("Next token is not a long: $value")
        }
    }
}
