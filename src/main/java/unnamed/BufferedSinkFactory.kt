/*
 * Exposes Okio's sink buffering as an extension under a Java-visible file class.
 */
@file:JvmName("BufferedSinkFactory")

package unnamed

import okio.BufferedSink
import okio.Sink
import okio.buffer as bufferedSink

fun Sink.buffer(): BufferedSink = bufferedSink()
