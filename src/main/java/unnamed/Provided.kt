package unnamed

import kotlin.reflect.KClass

/**
 * Usable on properties and classes; value names the ClassLookup subclass, which must extend ClassLookup.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
annotation class Provided(val name: String, val value: KClass<out ClassLookup<*>>)
