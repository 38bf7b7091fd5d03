package unnamed

import com.beust.klaxon.JsonObject

/**
 * Function object reading one fixed key from any JsonObject; result is untyped, may be null.
 */
internal class StringKeyLookup(private val key: String) : (JsonObject) -> Any? {
    override fun invoke(m: JsonObject): Any? {
        return m[key]
    }
}
