package unnamed

import com.beust.klaxon.JsonObject

/**
 * Binds one key so the lookup can be passed wherever a function from JsonObject is expected.
 */
internal class StringLookupFive(
    private val key: String
) : (JsonObject) -> String? {
    override fun invoke(source: JsonObject): String? = source.string(key)
}
