@file:JvmName("InflaterSourceFactory")

package unnamed

import java.util.zip.Inflater

/**
 * Creates a fresh Inflater for each call unless one is passed in.
 */
fun Source2.inflate(inflater: Inflater = Inflater()): InflaterSource {
   return InflaterSource(this, inflater)
}
