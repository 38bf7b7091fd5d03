package unnamed

import java.io.IOException
import java.io.OutputStream

/**
 * Buffers writes in a ring and copies them to the wrapped stream on a daemon thread started at
 * construction, so the constructor must run last.
 */
class AsyncOutputStream(private val out: OutputStream, bufferSize: Int) : Runnable {
    // Ring buffer keeps one slot free so that a full buffer differs from an empty one
    private val capacity = bufferSize + 1
    private val buffer = ByteArray(capacity)
    /**
     * Read index of the writer thread; the ring holds bytes from here up to limit, and position
     * equal to limit means empty.
     */
    private var position = 0
    private var limit = 0
    /**
     * Once set, every later write throws and the writer thread stops.
     */
    private var exception: IOException? = null
    private var closed = false
    private val thread = Thread(this)

    init {
        thread.isDaemon = true
        thread.start()
    }

    /**
     * After close, the writer thread shuts the wrapped stream and leaves an exception in place, so
     * later write calls fail.
     */
    private fun closeIfClosed(): Boolean {
        if (!closed) return false
        try {
            out.close()
            if (exception == null) exception = IOException("")
        } catch (e: IOException) {
            if (exception == null) exception = IOException(e)
        }
        return true
    }

    @Throws(IOException::class)
    fun write(bs: ByteArray, offset: Int, length: Int) {
        if (length < 0 || offset < 0 || (offset + length) > bs.size)
            throw IOException()
        synchronized(this) {
            val error = exception
            if (error != null) throw IOException(error.toString())
            var remaining: Int
            // Free slots exclude the spare slot; with capacity 9, position 2 and limit 5, 9-5+2-1
            // gives 5 free.
            if (position <= limit) {
                remaining = capacity - limit + position - 1
            } else {
                remaining = position - limit - 1
            }
            // Writes never wait for space; a burst larger than the free room fails at once.
            if (remaining < length) {
                throw IOException("")
            }
            // With capacity 9, limit 7 and length 4, two bytes go to slots 7 and 8, two to slots 0
            // and 1, and limit becomes 2.
            if (limit + length <= capacity) {
                System.arraycopy(bs, offset, buffer, limit, length)
            } else {
                val firstPart = capacity - limit
                System.arraycopy(bs, offset, buffer, limit, firstPart)
                System.arraycopy(bs, offset + firstPart, buffer, 0, length - firstPart)
            }
            limit = (limit + length) % capacity
            this.signalAll()
        }
    }

    /**
     * Waits for the writer thread to drain the ring and close the stream; an interrupt ends the
     * wait early.
     */
    fun close() {
        synchronized(this) {
            closed = true
            this.signalAll()
        }
        try {
            thread.join()
        } catch (ex: InterruptedException) {}
    }

    // Background writer: drains the ring buffer into the wrapped stream
    override fun run()
    {
        var len: Int
        while (true) {
            synchronized(this) {
                while (true) {
                    if (exception != null) return
                    len = if (position <= limit)
                        limit - position
                    else
                        capacity - position + limit
                    if (len > 0) break
                    // The stream is flushed only once the ring is empty, just before the thread
                    // sleeps.
                    try {
                        out.flush()
                    } catch (e: IOException) {
                        exception = e
                        return
                    }
                    if (closeIfClosed()) return
                    try {
                        this.awaitSignal()
                    } catch (ex: InterruptedException) {}
                }
            }
            // Copying runs outside the lock so callers can keep appending; they only fill free
            // slots, never the range being read.
            try {
                if (position + len <= capacity) {
                    out.write(buffer, position, len)
                } else {
                    val firstPart = capacity - position
                    out.write(buffer, position, firstPart)
                    out.write(buffer, 0, len - firstPart)
                }
            } catch (e: IOException) {
                synchronized(this) {
                    exception = e
                }
                return
            }
            synchronized(this) {
                position = (position + len) % capacity
                // Ends the thread once the ring is drained after close.
                if (position == limit && closeIfClosed()) return
            }
        }
    }

    private fun signalAll() = (this as Object).notifyAll()

    @Throws(InterruptedException::class)
    private fun awaitSignal() = (this as Object).wait()

    companion object {
        @JvmField var enabled = false
    }
}
