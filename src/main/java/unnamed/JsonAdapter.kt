/*
 * Adapters claim classes via accepts, then write values as JSON text or read them back from Klaxon
 * values.
 */
package unnamed

import com.beust.klaxon.JsonValue

interface JsonAdapter {
    fun accepts(type: Class<*>): Boolean

    fun toJson(value: Any): String

    @Throws(IllegalAccessException::class)
    fun fromJson(reader: JsonValue): Any?
}
