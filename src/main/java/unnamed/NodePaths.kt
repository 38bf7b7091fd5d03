/*
 * Provides path lookup over Klaxon JSON trees, turning each step's result into a JsonArray so the
 * next segment can be applied the same way.
 */
package unnamed

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonBase
import com.beust.klaxon.JsonObject

@Suppress("UNCHECKED_CAST")
private fun <T : Any> Any?.asJsonArray(): JsonArray<T> {
    // Wraps any non-array value, such as a single JsonObject, in a one-element array.
    return (if (this is JsonArray<*>)
        this
    else JsonArray(this)) as JsonArray<T>
}

// Walks the node tree along a path whose segments are separated by '/' or '.'
fun <T : Any> JsonBase.resolvePath(path: String): JsonArray<T> {
    // Empty segments are dropped, so "/a//b" and "a.b" both yield [a, b].
    val elements = path.split( "[/\\.]".toRegex() ).filter { it != "" }
    return elements.fold(this) { target, element ->
        when (target) {
            is JsonArray<*> -> target[element]
            is JsonObject -> target[element].asJsonArray<Any>()
            else -> throw IllegalArgumentException("unsupported type of j = $target")
        }
    }.asJsonArray()
}
