@file:JvmName("BufferedSinkFactory")

package unnamed

/**
 * Each call creates a separate buffered wrapper around this sink.
 */
fun Sink.buffer(): RealBufferedSink = RealBufferedSink(this)
