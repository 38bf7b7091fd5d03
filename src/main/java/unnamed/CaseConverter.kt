/*
 * Converts strings between camelCase and snake_case through regex replacement in the companion
 * object.
 */
package unnamed

interface CaseConverter {

    fun toSnakeCase(s: String): String

    fun toCamelCase(s: String): String

    companion object Converter {
        fun toSnakeCase(s: String): String {
            // Puts an underscore before each uppercase letter or digit and lowercases it, so
            // "userId2" becomes "user_id_2".
            return s.replace("[A-Z\\d]".toRegex()) { result -> "_" + result.groupValues[0].lowercase() }
        }
        fun toCamelCase(s: String): String {
            return s.replace("_([a-z\\d])".toRegex()) { result -> result.groupValues[1].uppercase() }
        }
    }
}
