/*
 * Writes a value as JSON text. Implementers supply only the four-argument appendJsonString; the
 * other two methods pass false for both escape flags by default and an indent of 0.
 */
package unnamed

import java.io.IOException

interface JsonAppender {
    @Throws(IOException::class)
    fun appendJsonString(appendable: Appendable, escapeUnicode: Boolean, escapeSlash: Boolean, indent: Int)

    @Throws(IOException::class)
    fun appendJsonString(appendable: Appendable, escapeUnicode: Boolean = false, escapeSlash: Boolean = false) {
        appendJsonString(appendable, escapeUnicode, escapeSlash, 0)
    }

    @Throws(IOException::class)
    fun toJsonString(escapeUnicode: Boolean = false, escapeSlash: Boolean = false): String {
        // Collects the indent-0 output in a new StringBuilder and returns it as one String.
        return StringBuilder().also { appendJsonString(it, escapeUnicode, escapeSlash) }.toString()
    }
}
