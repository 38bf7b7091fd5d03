package unnamed

import com.beust.klaxon.Json
import com.beust.klaxon.Klaxon
import com.beust.klaxon.nameInitialized
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.KVisibility
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.jvmErasure

/**
 * A helper for handling property access.
 */
class PropertyHelper {
    companion object {

        /**
         * Looks up a [Json] annotation for a property with the given name,
         * falling back to the public field and the declared properties of that name.
         */
        fun findAnnotation(kc: KClass<*>, propertyName: String): Json? {
            // memberProperties includes inherited properties, so an annotation on an inherited
            // property is found here too; the first match by name wins.
            val member = kc.memberProperties.firstOrNull { it.name == propertyName }
            val memberAnno = member?.findAnnotation<Json>()
            if (memberAnno != null) {
                return memberAnno
            }
            try {
                // getField finds only public fields, including inherited ones. Without such a
                // field the lookup ends with null, so the declared properties below are consulted
                // only when a public field of that name exists.
                val field = kc.java.getField(propertyName)
                return field.annotations.firstOrNull { it is Json } as Json? ?:
                    kc.declaredMemberProperties
                        .filter { it.name == propertyName }
                        .mapNotNull { it.findAnnotation<Json>() }
                        .firstOrNull()
            }
            catch (e: NoSuchFieldException) {
                return null
            }
        }

        /**
         * Lists properties of the given class, sorted by name.
         */
        private fun memberProperties(kc: KClass<*>?): Collection<KProperty1<out Any, Any?>> {
            try {
                return (if (kc != null) {
                    kc.memberProperties
                } else {
                    emptyList()
                }).sortedWith(Comparator { o1, o2 -> o1.name.compareTo(o2.name) })
            }
            catch (e: Throwable) {
                return emptyList()
            }
        }

        /**
         * Lists the public properties that are not hidden and the annotated private properties
         * of the given class, keeping only those accepted by all filters.
         */
        fun publicOrPrivateProperties(
            kc: KClass<*>?,
            filters: List<PropertyMatcher>
        ): List<KProperty1<out Any, Any?>> {
            return memberProperties(kc)
                .filter { prop ->
                    val hidden = prop.findAnnotation<Json>()?.ignored
                    (prop.visibility == KVisibility.PUBLIC && (hidden == null || !hidden)) ||
                            (prop.visibility == KVisibility.PRIVATE && (hidden != null || hidden == false))
                }
                .filter { prop -> filters.all { f -> f.matches(prop) } }
        }

        /**
         * Computes a set of expected properties on the given bean.
         */
        fun propertyNames(kc: KClass<*>?): Set<String> {
            // A fresh visited set per call keeps results independent between calls.
            return propertyNames(kc, HashSet())
        }

        /**
         * Recursively computes a set of expected properties on the given bean and nested property objects
         */
        private fun propertyNames(kc: KClass<*>?, done: HashSet<KClass<*>>): Set<String> {
            val result = HashSet<String>()
            val classes = ArrayList<KClass<*>>()

            val names = memberProperties(kc)
                .mapNotNull {
                    // A classifier that is a type parameter rather than a class is skipped. Every
                    // other property type is queued for recursion, annotated or not.
                    val classifier = it.returnType.classifier
                    if (classifier is KClass<*>) {
                        classes.add(classifier)
                    }
                    // Only annotated properties contribute keys; mapNotNull drops the rest.
                    it.findAnnotation<Json>()
                }
                .map { it.path }

            val fromClasses = classes.flatMap {
                // The done set makes each nested class visited at most once per top-level call,
                // which stops cycles between classes.
                if (!done.contains(it)) {
                    done.add(it)
                    propertyNames(it, done)
                }
                else {
                    setOf<String>()
                }
            }

            result.addAll(names)
            result.addAll(fromClasses)

            return result
        }

        /**
         * Checks whether the given type is an array
         */
        fun isArrayType(type: KType?): Boolean {
            return type?.jvmErasure is KClass<*> && type.jvmErasure.java.isArray
        }

        /**
         * Checks whether the given type is a set
         */
        fun isSetType(type: Type?): Boolean {
            // Only parameterized types count, so Set<String> is true while a raw Set class is
            // false.
            return type is ParameterizedType && Set::class.java.isAssignableFrom(type.rawType as Class<*>)
        }

        /**
         * Checks whether the given type is a list
         */
        fun isListType(kc: KClass<*>): Boolean {
            return List::class.java.isAssignableFrom(kc.java)
        }

        /**
         * Resolves the name of a bean property, applying the alias of the given name holder if it has one
         */
        fun resolveName(j: Klaxon, kc: KClass<*>, property: KProperty1<*, *>): String {
            val annotation = findAnnotation(kc, property.name)
            // The annotation's name replaces the property name only when hasName accepts it.
            var name = if (annotation != null && annotation.nameInitialized()) annotation.name else property.name
            val alias = j.fieldRenamer
            if (alias != null) {
                name = alias.toJson(name)
            }
            return name
        }
    }
}
