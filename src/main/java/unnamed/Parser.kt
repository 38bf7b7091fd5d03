package unnamed

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.PathMatcher
import com.beust.klaxon.Status
import java.util.ArrayDeque

/**
 * The state of the JSON parser between two tokens: the current status, a stack of statuses and a
 * stack of the values being built (objects, arrays and pending keys), the object being filled and
 * the finished result. The token lambdas move it from one token to the next.
 */
class Parser(var status: Status, private val pathMatchers: List<PathMatcher> = emptyList()) {
    private val statuses = ArrayDeque<Status>()
    /**
     * The top of the stack is the innermost container; path reverses the stack to read from the
     * root. An empty object adds nothing, and an array adds the index of its last element.
     */
    private val values = ArrayDeque<Any>()
    var result: Any? = null
    var parent = JsonObject()

    /** The JSON path of the element being read, such as `$.items[2].name`. */
    val path: String
        get() = values.reversed().joinToString("", prefix = "$") { value ->
            when (value) {
                is JsonObject -> if (value.isEmpty()) "" else "." + value.keys.last()
                is JsonArray<*> -> "[" + (value.size - 1) + "]"
                else -> ".$value"
            }
        }

    fun pushAndSet(status: Status, value: Any): Parser {
        statuses.push(status)
        values.push(value)
        this.status = status
        return this
    }

    /**
     * Throws NoSuchElementException when the stack is empty.
     */
    fun popValue(): Any = values.pop()

    /**
     * Throws NoSuchElementException when the stack is empty.
     */
    fun popStatus(): Status = statuses.pop()

    fun peekStatus(): Status = statuses.peek()

    /**
     * Throws ClassCastException when the innermost value is not an object.
     */
    fun getFirstObject(): JsonObject = values.peek() as JsonObject

    @Suppress("UNCHECKED_CAST")
    fun getFirstArray(): JsonArray<Any?> = values.peek() as JsonArray<Any?>

    /** True while a container encloses the current one. */
    fun hasValues(): Boolean = values.size > 1

    /** Called when an object member is complete: tells the matchers of its path about a plain value. */
    fun foundValue() {
        val current = values.peek()
        if (current is JsonObject && current.isNotEmpty()) {
            // The member just completed is taken to be the object's last value.
            val value = current.values.last()
            // Nulls and containers are not reported to the matchers.
            if (value != null && value !is JsonArray<*> && value !is JsonObject) {
                // The path is built once and shared by every matcher.
                val at = path
                pathMatchers.filter { it.pathMatches(at) }.forEach { it.onMatch(at, value) }
            }
        }
    }
}
