/*
 * Wraps one fixed key as a function that reads that key's BigInteger, or null, from any
 * JsonObject.
 */
package unnamed

import com.beust.klaxon.JsonObject
import java.math.BigInteger

internal class BigIntegerLookupSix(
    private val key: String
) : (JsonObject) -> BigInteger? {
    override fun invoke(source: JsonObject): BigInteger? = source.bigInt(key)
}
