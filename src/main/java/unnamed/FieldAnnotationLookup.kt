/*
 * Finds the annotations on the field of a class whose name matches a Kotlin property, and can be
 * called as a plain two-argument function.
 */
package unnamed

import kotlin.reflect.KProperty

private object FieldAnnotationLookup : Function2<KProperty<*>, Class<*>, Array<Annotation>>
{
    override fun invoke(property : KProperty<*>, c : Class<*>) : Array<Annotation> = findAnnotations(property, c)
    fun findAnnotations(property : KProperty<*>, c : Class<*>) : Array<Annotation>
    {
        // Only fields declared directly on c are searched, not inherited ones, and the first name
        // match wins.
        val field = c.declaredFields.firstOrNull { it.name == property.name }
        // When no field matches, the result is an empty array, not null.
        return field?.declaredAnnotations ?: emptyArray<Annotation>()
    }
}
