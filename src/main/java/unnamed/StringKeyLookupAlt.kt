package unnamed

import com.beust.klaxon.JsonObject

/**
 * Fixed-key lookup of a nested JsonObject; nullable return leaves absence handling to callers.
 */
internal class StringKeyLookupAlt(private val key: String) : (JsonObject) -> JsonObject? {
    override fun invoke(m: JsonObject): JsonObject? {
        return m.obj(key)
    }
}
