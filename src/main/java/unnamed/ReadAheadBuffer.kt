/*
 * Decouples callers from a blocking InputStream: a daemon thread copies bytes into a ring buffer,
 * and callers drain it. Only the run loop moves limit and only the read methods move position,
 * both under the object's monitor. Each consumer call that does not return early or throw ends
 * with notifyAll, so a producer waiting for space wakes up. A stored IOException, whether from the
 * stream, end of input or shutdown, stops the producer and is rethrown to consumers once buffered
 * data is used up.
 */
package unnamed

import java.io.EOFException
import java.io.IOException
import java.io.InputStream

class ReadAheadBuffer(private val input: InputStream, bufferSize: Int) : Runnable {
    private val capacity : Int
    private val buffer : ByteArray
    private var position : Int
    private var limit : Int
    /**
     * Once set it is never cleared; the producer exits, and consumers fail only after the buffer
     * is empty.
     */
    private var exception : IOException? = null
    private val thread : Thread

    init {
        // one slot stays free so that a full ring buffer differs from an empty one
        capacity = bufferSize + 1
        buffer = ByteArray(capacity)
        position = 0
        limit = 0
        thread = Thread(this)
        thread.isDaemon = true
        thread.start()
    }


    @Throws(IOException::class)
    fun awaitAvailable(count: Int): Boolean {
        if (count == 0)
            return true
        // A request of capacity or more could never be met, since one slot always stays empty.
        if (count < 0 || count >= capacity)
            throw IOException()
        synchronized(this) {
            // Wrapped case example: capacity 9, position 7 and limit 3 give 9 - 7 + 3 = 5 buffered
            // bytes.
            val available = if (this.position <= this.limit) this.limit - this.position else this.capacity - this.position + this.limit
            if (available >= count)
                return true
            if (this.exception != null)
                throw IOException(this.exception!!.toString())
            (this as Object).notifyAll()
        }

        // Does not block; false only means too few bytes are buffered right now.
        return false
    }


    @Throws(IOException::class)
    fun available(): Int {
        var available: Int
        synchronized(this) {
            available = if (this.position <= this.limit) this.limit - this.position else this.capacity - this.position + this.limit
            if (available <= 0 && this.exception != null)
                throw IOException(this.exception!!.toString())
            (this as Object).notifyAll()
        }
        return available
    }


    @Throws(IOException::class)
    fun readByte(): Int {
        var singleByte: Int
        synchronized(this) {
            // Returns -1 when nothing is buffered and no error is stored, so -1 here does not by
            // itself mean end of stream.
            if (this.position == this.limit) {
                singleByte = -1
                if (this.exception != null)
                    throw IOException(this.exception!!.toString())
            } else {
                singleByte = 0xff and this.buffer[this.position].toInt()
                this.position = (this.position + 1) % this.capacity
                (this as Object).notifyAll()
            }
        }
        return singleByte
    }


    @Throws(IOException::class)
    fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length < 0 || offset < 0 || offset + length > buffer.size)
            throw IOException()
        synchronized(this) {
            var bytesRead = if (this.position <= this.limit) this.limit - this.position else this.capacity - this.position + this.limit
            if (length < bytesRead)
                bytesRead = length
            if (bytesRead == 0 && this.exception != null)
                throw IOException(this.exception!!.toString())
            // With capacity 9, position 7 and 5 bytes to copy, 2 come from the tail and 3 from
            // index 0, leaving position at 3.
            if (bytesRead + this.position <= this.capacity) {
                System.arraycopy(this.buffer, this.position, buffer, offset, bytesRead)
            } else {
                val initialSize = this.capacity - this.position
                System.arraycopy(this.buffer, this.position, buffer, offset, initialSize)
                System.arraycopy(this.buffer, 0, buffer, offset + initialSize, bytesRead - initialSize)
            }
            this.position = (bytesRead + this.position) % this.capacity
            (this as Object).notifyAll()
            return bytesRead
        }
    }


    fun shutdown() {
        synchronized(this) {
            if (this.exception == null)
                // Any non-null exception makes the run loop return, so join can finish once a
                // pending stream read returns.
                this.exception = IOException("")
            (this as Object).notifyAll()
        }

        try {
            thread.join()
        } catch (e: InterruptedException) { }

    }


    override fun run() {
        while (true) {
            var length = 0
            synchronized(this) {
                // wait until the consumer frees space in the ring buffer
                while (true) {
                    val error = exception
                    if (error != null)
                        return
                    val initialLimit : Int
                    // Free space is measured only up to the array end, and never into the slot
                    // just before position. Example: capacity 9, position 0 and limit 7 allow 1
                    // byte; position 3 and limit 7 allow 2, after which limit wraps to 0.
                    if (position == 0)
                        initialLimit = capacity - limit - 1
                    else if (position <= limit)
                        initialLimit = capacity - limit
                    else
                        initialLimit = position - limit - 1
                    length = initialLimit
                    if (initialLimit <= 0) {
                        try {
                            (this as Object).wait()
                        } catch (e: InterruptedException) { }
                        continue
                    }
                    break
                }
            }

            try {
                // The stream read happens outside the lock, so consumers can keep draining while
                // it blocks.
                val bytesRead = input.read(buffer, limit, length)
                if (bytesRead == -1)
                    // End of input is stored as an EOFException, so consumers see it as an
                    // IOException after draining.
                    throw EOFException()
                synchronized(this) {
                    limit = (bytesRead + limit) % capacity
                }
            } catch (error: IOException) {
                synchronized (this) { exception = error }
                return
            }
        }
    }
}
