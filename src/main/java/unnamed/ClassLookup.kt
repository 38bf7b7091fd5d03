/*
 * Declares a contract that maps any object to a class of Output.
 */
package unnamed

import kotlin.reflect.KClass

interface ClassLookup<Output : Any> {

    fun resolveClass( obj : Any ) : KClass<out Output>

}
