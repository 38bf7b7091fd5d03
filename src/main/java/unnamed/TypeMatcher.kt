package unnamed

import kotlin.reflect.KClass

/**
 * Provides a utility for matching classes against other classes.
 */
class TypeMatcher {
    companion object {
        /**
         * Checks if provided candidate class is matched by any of the provided targets.
         *
         * @param candidate the candidate class
         * @param targets the classes to match candidate to
         * @return if a match was found
         */
        fun matchesAny(candidate: Class<*>, vararg targets: KClass<*>): Boolean {
            // Matches when a target is the candidate or a subtype of it, e.g. candidate
            // CharSequence with target String gives true; with no targets, the result is always
            // false.
            return targets.any { candidate.isAssignableFrom(it.java) }
        }
    }
}
