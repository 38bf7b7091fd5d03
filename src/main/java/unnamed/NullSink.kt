package unnamed

import okio.Buffer
import okio.Sink
import okio.Timeout

/** A sink that keeps no data. */
internal class NullSink : Sink {

   override fun write(source: Buffer, byteCount: Long) {
      source.skip(byteCount) // Eagerly throw away the read data.
   }

   override fun flush() {
   }

   override fun timeout(): Timeout {
      // Never times out, because writes here do no waiting.
      return Timeout.NONE
   }

   override fun close() {
   }
}
