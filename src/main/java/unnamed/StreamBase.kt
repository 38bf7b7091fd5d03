package unnamed

import java.io.IOException

/**
 * A connection to a server that the client reads and writes without blocking on the network.
 */
abstract class StreamBase {
    /**
     * True when n bytes can be read now.
     */
    @Throws(IOException::class)
    abstract fun ready(n: Int): Boolean

    @Throws(IOException::class)
    abstract fun available(): Int

    @Throws(IOException::class)
    abstract fun readUnsignedByte(): Int

    @Throws(IOException::class)
    abstract fun read(destination: ByteArray, offset: Int, length: Int): Int

    @Throws(IOException::class)
    abstract fun write(source: ByteArray, offset: Int, length: Int)

    @Throws(IOException::class)
    abstract fun close()
}
