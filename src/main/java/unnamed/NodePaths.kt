package unnamed

import com.beust.klaxon.JsonBase

@Suppress("UNCHECKED_CAST")
private fun <T : Any> Any?.asNodeWrapper(): NodeWrapper<T> {
    // Values that are already wrappers pass through unchanged; any other value, including null,
    // gets wrapped.
    return (if (this is NodeWrapper<*>)
        this
    else NodeWrapper(this)) as NodeWrapper<T>
}

// Walks the node tree along a path whose segments are separated by '/' or '.'
fun <T : Any> JsonBase.resolvePath(path: String): NodeWrapper<T> {
    // Empty segments are dropped, so "a//b", "/a" and "a/" resolve like "a/b", and an empty path
    // returns this node wrapped.
    val elements = path.split( "[/\\.]".toRegex() ).filter { it != "" }
    return elements.fold(this) { target, element ->
        when (target) {
            is NodeWrapper<*> -> target[element]
            is NodeMap -> target[element].asNodeWrapper<Any>()
            else -> throw IllegalArgumentException("unsupported type of j = $target")
        }
    }.asNodeWrapper()
}
