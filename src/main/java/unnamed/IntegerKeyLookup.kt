/*
 * Function object reading one fixed key from any JsonObject as a nullable Int.
 */
package unnamed

import com.beust.klaxon.JsonObject

internal class IntegerKeyLookup(private val key: String) : (JsonObject) -> Int? {
    override fun invoke(m: JsonObject): Int? {
        return m.int(key)
    }
}
