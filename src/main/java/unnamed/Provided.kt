package unnamed

import kotlin.reflect.KClass

/**
 * Usable on properties and classes; value names the Provider subclass, which must extend Provider.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
annotation class Provided(val name: String, val value: KClass<out Provider<*>>)
