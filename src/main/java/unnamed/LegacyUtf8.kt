/*
 * Keeps the old object-style UTF-8 size calls, pointing callers to Okio's extension functions.
 */
package unnamed

import okio.utf8Size

@Deprecated(message = "changed in Okio 2.x")
object LegacyUtf8 {

   /**
    * The ERROR level makes any call a compile error while offering the replacement.
    */
   @Deprecated(
      "moved to extension function",
      ReplaceWith("string.utf8Size()", imports = ["okio.utf8Size"]),
      level = DeprecationLevel.ERROR
   )
   /**
    * Returns how many bytes the string takes once UTF-8 encoded.
    */
   fun utf8Size(string: String): Long = string.utf8Size()

   @Deprecated(
      "moved to extension function",
      ReplaceWith("string.utf8Size(beginIndex, endIndex)", imports = arrayOf("okio.utf8Size")),
      level = DeprecationLevel.ERROR
   )
   /**
    * Counts only the characters from beginIndex up to, but not including, endIndex.
    */
   fun utf8Size(string: String, beginIndex: Int, endIndex: Int): Long =
      string.utf8Size(beginIndex, endIndex)

}
