/*
 * Declares a predicate that accepts or rejects a Kotlin reflection property.
 */
package unnamed

import kotlin.reflect.KProperty

interface PropertyMatcher {
    fun matches(property: KProperty<*>): Boolean
}
