/*
 * Wraps a source so that reads return inflated, zlib-decompressed bytes.
 */
@file:JvmName("InflaterSourceFactory")

package unnamed

import java.util.zip.Inflater
import okio.InflaterSource
import okio.Source

/**
 * By default each call creates a new Inflater.
 */
fun Source.inflate(inflater: Inflater = Inflater()): InflaterSource {
   return InflaterSource(this, inflater)
}
