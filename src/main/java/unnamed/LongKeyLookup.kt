/*
 * Function object reading one fixed key from any JsonObject as a nullable Long.
 */
package unnamed

import com.beust.klaxon.JsonObject

internal class LongKeyLookup(private val key: String) : (JsonObject) -> Long? {
    override fun invoke(m: JsonObject): Long? {
        return m.long(key)
    }
}
