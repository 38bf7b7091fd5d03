/*
 * Builds Klaxon JSON arrays and objects, widening Float, Short and Byte values through the
 * companion's convert. The block form of obj keeps a stack of maps: put writes into the top map,
 * and a nested obj pops its map and stores it under its key in the enclosing one.
 */
package unnamed

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Stack
import kotlin.Pair

class ObjectBuilder {
    private val stack = Stack<HashMap<String, Any?>>()

    fun list(vararg os: Any?): JsonArray<Any?> =
        JsonArray(os.map { ExecutorFactory.convert(it) })

    fun list(list: List<Any?>): JsonArray<Any?> =
        JsonArray(list.map { ExecutorFactory.convert(it) })

    /**
     * Wraps the array as the only element of a new array, without converting it.
     */
    fun <T> nested(a: JsonArray<T>) = JsonArray(listOf(a))

    fun obj(pairs: Iterable<Pair<String, Any?>>): JsonObject =
        JsonObject(pairs.toMap().mapValues { ExecutorFactory.convert(it.value) })

    fun obj(vararg pairs: Pair<String, Any?>) = obj(pairs.toList())

    fun obj(s: String, f: ObjectBuilder.() -> Unit): JsonObject {
        stack.push(LinkedHashMap())
        // The block runs on this receiver, whose stack holds the pushed map.
        f(this)
        val map = stack.pop()
        // At the outermost block the entry goes into a fresh map; when nested, it goes into the
        // enclosing block's map.
        val value = if (stack.isEmpty()) HashMap() else stack.peek()
        value[s] = JsonObject(map.mapValues { ExecutorFactory.convert(it.value) })
        return JsonObject(value)
    }

    fun put(key: String, value: Any?) {
        // Only works inside an obj block; on an empty stack, peek throws EmptyStackException.
        stack.peek()[key] = ExecutorFactory.convert(value)
    }

    companion object ExecutorFactory {
        val instance = ObjectBuilder()

        // Widens Float to Double and Short/Byte to Int; other values pass through unchanged.
        private fun convert(value: Any?): Any? = when (value) {
            is Float -> value.toDouble()
            is Short -> value.toInt()
            is Byte -> value.toInt()
            else -> value
        }
    }
}
