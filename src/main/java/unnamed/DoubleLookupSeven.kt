/*
 * Wraps one fixed key as a function that reads that key's Double, or null, from any JsonObject.
 */
package unnamed

import com.beust.klaxon.JsonObject

internal class DoubleLookupSeven(
    private val key: String
) : (JsonObject) -> Double? {
    override fun invoke(source: JsonObject): Double? = source.double(key)
}
