/*
 * Adapts a connected socket to StreamBase. Reads go through a ReadAheadBuffer and writes through
 * an AsyncOutputStream, each built over the socket's own stream with the given buffer size. close
 * shuts the output first, then the socket, then the input side.
 */
package unnamed

import java.io.IOException
import java.net.Socket

class SocketStream @Throws(IOException::class) constructor(private val socket: Socket, inputBufferSize: Int, outputBufferSize: Int): StreamBase() {
    private val input: ReadAheadBuffer
    private val output: AsyncOutputStream

    init {
        // Reads block at most 30 seconds, and Nagle's delay is turned off so small writes are sent
        // at once.
        socket.soTimeout = 30000
        socket.tcpNoDelay = true
        socket.receiveBufferSize = 65536
        socket.sendBufferSize = 65536
        input = ReadAheadBuffer(socket.getInputStream(), inputBufferSize)
        output = AsyncOutputStream(socket.getOutputStream(), outputBufferSize)
    }

    @Throws(IOException::class)
    override fun ready(timeout: Int): Boolean {
        return input.awaitAvailable(timeout)
    }

    @Throws(IOException::class)
    override fun available(): Int {
        return input.available()
    }

    @Throws(IOException::class)
    override fun readUnsignedByte(): Int {
        return input.readByte()
    }

    @Throws(IOException::class)
    override fun read(destination: ByteArray, offset: Int, length: Int): Int {
        return input.read(destination, offset, length)
    }

    @Throws(IOException::class)
    override fun write(source: ByteArray, offset: Int, length: Int) {
        output.write(source, offset, length)
    }

    override fun close() {
        output.close()
        // A failed socket close is ignored so input.shutdown() still runs.
        try {
            socket.close()
        } catch (ioexception: IOException) {
        }

        input.shutdown()
    }

    /**
     * Closes the stream when it is collected without an explicit close.
     */
    protected fun finalize() {
        close()
    }
}
