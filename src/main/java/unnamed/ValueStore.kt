/*
 * Declares a store that checks for names and puts non-null values under them.
 */
package unnamed

interface ValueStore {
    fun contains(name: String): Boolean

    fun put(name: String, value: Any)
}
