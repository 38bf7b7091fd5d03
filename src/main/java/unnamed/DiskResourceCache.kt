/*
 * Keeps a request pipeline for archive data over one stream. store queues keyed requests, and
 * processPending writes a 4-byte request for each, then parses the incoming bytes into per-request
 * buffers, checks each against its CRC and hands it to the owning Archive. Requests move from the
 * waiting slots and the deque into two written indexes, and four counters track how many sit at
 * each stage, so connect can move everything already written back into waiting when a new stream
 * replaces the old one. Blocks registered with putBlock wait in blocks until the master buffer
 * arrives, and closeBlock then feeds each one its record. All parsing state lives in fields, so
 * processPending picks up mid-record on the next call.
 */
package unnamed

import java.io.IOException
import java.util.zip.CRC32
import kotlin.experimental.xor
import net.runelite.rs.api.RSNetCache

class DiskResourceCache : RSNetCache {
    @JvmField
    var idleMillis = 0
    @JvmField
    var dualQueueSize = 0
    @JvmField
    var dualFlushed = 0
    @JvmField
    var queueSize = 0
    @JvmField
    var flushed = 0
    @JvmField
    var headerProgress = 0
    @JvmField
    var maxKey = -1
    @JvmField
    var minKey = 255
    @JvmField
    var xorKey: Byte = 0
    @JvmField
    var lastTime: Long = 0
    @JvmField
    var failCount = 0
    @JvmField
    var ioErrorCount = 0
    @JvmField
    var isDual = false

    @JvmField
    var dataFile: StreamBase? = null
    /**
     * Payload of the request with key 16711935, which closeBlock reads block records from.
     */
    @JvmField
    var masterBuffer: Buffer? = null
    /**
     * Holds the 8-byte record header or the 1-byte chunk marker while its bytes arrive.
     */
    @JvmField
    val readBuffer = Buffer(8)
    @JvmField
    val pendingDual = Slot(4096)
    @JvmField
    val dualIndex = Slot(32)
    @JvmField
    val queue = DualNodeDeque()
    @JvmField
    val pendingSingle = Slot(4096)
    @JvmField
    val singleIndex = Slot(4096)
    @JvmField
    var activeEntry: DownloadRequest? = null
    @JvmField
    val crc32 = CRC32()
    @JvmField
    var headerBuffer: Buffer? = null
    /**
     * Blocks registered before masterBuffer existed, stored at their index and loaded once it
     * arrives.
     */
    @JvmField
    val blocks = arrayOfNulls<Archive>(256)

    companion object Util {
        private const val MAX_DUAL = 800
        private const val MAX_SINGLE = 200
    }

    /**
     * Returns true when idle or still making progress, and false when there is no stream or the
     * stream was just dropped after an I/O error, timeout or CRC mismatch.
     */
    fun processPending(): Boolean {
        val now = MonotonicClock.currentTimeMillis()
        var elapsed = (now - lastTime).toInt()
        lastTime = now
        // Capping each step at 200 ms stops one long pause between calls from reaching the timeout
        // by itself.
        if (elapsed > 200) {
            elapsed = 200
        }
        idleMillis += elapsed
        // With nothing waiting or written, the stream is not touched.
        if (flushed == 0 && dualFlushed == 0 && queueSize == 0 && dualQueueSize == 0) {
            return true
        } else if (dataFile == null) {
            return false
        } else {
            val file = dataFile!!
            try {
                if (idleMillis > 20 * 1500) {
                    throw IOException()
                }

                // Each request sends command 1 for priority or 0 otherwise, followed by the 3-byte
                // key.
                while (flushed < MAX_DUAL && queueSize > 0) {
                    val a = pendingDual.first()!! as DownloadRequest

                    val header = Buffer(4)
                    header.writeByte(1)
                    header.writeMedium(a.key.toInt())
                    file.write(header.payload, 0, 4)

                    dualIndex.put(a, a.key)
                    queueSize--
                    flushed++
                }

                while (dualFlushed < MAX_SINGLE && dualQueueSize > 0) {
                    val a = queue.first()!! as DownloadRequest

                    val header = Buffer(4)
                    header.writeByte(0)
                    header.writeMedium(a.key.toInt())
                    file.write(header.payload, 0, 4)

                    a.removeDual()
                    singleIndex.put(a, a.key)
                    dualQueueSize--
                    dualFlushed++
                }

                // At most 512 passes per call; each pass handles one header, one marker or one
                // body slice.
                val limit = 512
                for (i in 0 until limit) {
                    val available = file.available()

                    if (available < 0) {
                        throw IOException()
                    } else if (available == 0) {
                        return true
                    } else {
                        idleMillis = 0
                        val a = activeEntry
                        // 8 bytes for a new record header, 1 for the marker after a full chunk,
                        // and 0 while body bytes are due.
                        val needed = if (a == null) {
                            8
                        } else if (headerProgress == 0) {
                            1
                        } else {
                            0
                        }

                        if (needed > 0) {
                            var count = needed - readBuffer.pos
                            if (count > available) {
                                count = available
                            }
                            file.read(readBuffer.payload, readBuffer.pos, count)

                            if (xorKey.toInt() != 0) {
                                // Unmask only the count bytes just read, starting at the current pos.
                                // This has to run before pos advances.
                                for (j in 0 until count) {
                                    val index = j + readBuffer.pos
                                    readBuffer.payload[index] = readBuffer.payload[index] xor xorKey
                                }
                            }

                            readBuffer.pos += count
                            if (readBuffer.pos < needed) {
                                return true
                            } else if (a == null) {
                                readBuffer.pos = 0
                                // Header layout: a 3-byte key, a type byte and a 4-byte length.
                                val keyHigh = readBuffer.readUnsignedByte()
                                val keyLow = readBuffer.readUnsignedShort()
                                val headerType = readBuffer.readUnsignedByte()
                                val length = readBuffer.readInt()
                                val key = keyLow + (keyHigh shl 16)
                                // dualIndex is searched first; a key found in neither index
                                // throws.
                                var request = dualIndex.findNode(key.toLong()) as? DownloadRequest
                                isDual = true
                                if (request == null) {
                                    request = singleIndex.findNode(key.toLong()) as? DownloadRequest
                                    isDual = false
                                }

                                if (request == null) {
                                    throw IOException()
                                }

                                // Type 0 gives a 5-byte prefix and any other type gives 9. For
                                // example, type 0 with length 100 and padding 0 gives a 105-byte
                                // buffer.
                                val prefixSize = if (0 == headerType) 5 else 9
                                val total = request.padding.toLong() + prefixSize + length
                                if (length < 0 || total < prefixSize || total > Int.MAX_VALUE) {
                                    throw IOException()
                                }
                                this.activeEntry = request
                                headerBuffer = Buffer(total.toInt())
                                // The type and length are copied into the buffer, so pos ends at 5
                                // and body bytes land after them; headerProgress is 8 because the
                                // header used 8 bytes of the current chunk.
                                headerBuffer!!.writeByte(headerType)
                                headerBuffer!!.writeInt(length)
                                headerProgress = 8
                                readBuffer.pos = 0
                            } else if (headerProgress == 0) {
                                // A full chunk must be followed by a -1 byte. Anything else ends
                                // the entry, and since pos stays at 1 that byte becomes the first
                                // byte of the next header.
                                if (readBuffer.payload[0].toInt() == -1) {
                                    headerProgress = 1
                                    readBuffer.pos = 0
                                } else {
                                    activeEntry = null
                                }
                            }
                        } else {
                            val header = this.headerBuffer!!
                            val entry = this.activeEntry!!

                            // Padding bytes are never read from the stream and stay zero at the
                            // end of the buffer.
                            val payloadLen = header.payload.size - entry.padding
                            // The slice stops at the chunk end, the payload end or the available
                            // bytes. In the 105-byte example, 512 - 8 = 504 is cut down to 100.
                            var count = 512 - headerProgress
                            if (count > payloadLen - header.pos) {
                                count = payloadLen - header.pos
                            }
                            if (count > available) {
                                count = available
                            }
                            file.read(header.payload, header.pos, count)

                            if (xorKey.toInt() != 0) {
                                for (j in 0 until count) {
                                    val index = j + header.pos
                                    header.payload[index] = header.payload[index] xor xorKey
                                }
                            }

                            header.pos += count
                            headerProgress += count
                            if (header.pos == payloadLen) {
                                // This is the key that store(null, 255, 255, ...) builds in
                                // putBlock.
                                if (entry.key == 16711935L) {
                                    // finished loading index file
                                    masterBuffer = header
                                    for (blockIndex in 0 until 256) {
                                        val block = blocks[blockIndex]
                                        if (block != null) {
                                            closeBlock(block, blockIndex)
                                        }
                                    }
                                } else {
                                    crc32.reset()
                                    // The checksum covers the type, the length and the body, but
                                    // not the padding.
                                    crc32.update(header.payload, 0, payloadLen)
                                    val actualCrc = crc32.value.toInt()

                                    if (entry.crc != actualCrc) {
                                        try {
                                            file.close()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        this.failCount++
                                        this.dataFile = null
                                        // A mismatch drops the stream and picks a new key from 1
                                        // to 255, never 0, which connect sends on the next stream.
                                        this.xorKey = ((Math.random() * 255.0) + 1.0).toInt().toByte()
                                        return false
                                    }

                                    this.failCount = 0
                                    this.ioErrorCount = 0
                                    val block = entry.block!!
                                    // The low 16 bits give the group; the flag is true when the
                                    // index byte of the key is 255.
                                    block.decode(
                                        (entry.key and 0xffffL).toInt(),
                                        header.payload,
                                        (entry.key and 0xff0000L) == 16711680L,
                                        isDual
                                    )

                                }
                                // Both paths retire the entry and free a place under the 800 or
                                // 200 limit.
                                entry.remove()
                                if (isDual) {
                                    flushed--
                                } else {
                                    dualFlushed--
                                }
                                headerProgress = 0
                                activeEntry = null
                                headerBuffer = null
                            } else {
                                // While the body is unfinished, return to wait for more bytes,
                                // unless this slice ended the chunk and a marker byte is due next.
                                if (headerProgress != 512) {
                                    return true
                                }
                                headerProgress = 0
                            }
                        }
                    }
                }
                return true
            } catch (e: IOException) {
                try {
                    file.close()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                ioErrorCount++
                dataFile = null
                return false
            }
        }
    }

    /**
     * Sends command 2 when z is true and 3 otherwise, with a zero key; an I/O error drops the
     * stream the same way processPending does.
     */
    fun flush(z: Boolean) {
        if (dataFile == null) {
            return
        } else {
            val file = dataFile!!
            try {
                val header = Buffer(4)
                header.writeByte(if (z) 2 else 3)
                header.writeMedium(0)
                file.write(header.payload, 0, 4)
            } catch (e: IOException) {
                try {
                    file.close()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                ioErrorCount++
                dataFile = null
            }
        }
    }

    /**
     * Parse state must be reset here, because a record half-read on the old stream cannot continue
     * on the new one.
     */
    fun connect(file: StreamBase, z: Boolean) {
        val current = dataFile
        if (current != null) {
            try {
                current.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dataFile = null
        }
        dataFile = file
        flush(z)
        readBuffer.pos = 0
        activeEntry = null
        headerBuffer = null
        headerProgress = 0

        // requeue everything that was in flight on the previous file
        while (true) {
            // Written requests go back to their waiting stage, and the counters move with them, so
            // processPending writes them again on this stream.
            val a = dualIndex.first() as? DownloadRequest ?: break
            pendingDual.put(a, a.key)
            queueSize++
            flushed--
        }
        while (true) {
            val a = singleIndex.first() as? DownloadRequest ?: break
            queue.add(a)
            pendingSingle.put(a, a.key)
            dualQueueSize++
            dualFlushed--
        }

        // Command 4 carries the current key; it is skipped when the key is zero or flush has
        // already dropped the stream.
        if (xorKey.toInt() != 0 && dataFile != null) {
            try {
                val header = Buffer(4)
                header.writeByte(4)
                header.writeByte(xorKey.toInt())
                header.writeShort(0)
                dataFile!!.write(header.payload, 0, 4)
            } catch (e: IOException) {
                try {
                    dataFile?.close()
                } catch (e1: Exception) {
                }
                ioErrorCount++
                dataFile = null
            }
        }
        // Resetting the clock keeps time spent before connecting out of the timeout.
        idleMillis = 0
        lastTime = MonotonicClock.currentTimeMillis()
    }

    /**
     * The checks keep every index of a block that is not loaded below every index of a loaded one.
     * For example, after a block that is not loaded at 3, maxKey is 3 and a loaded block at 2
     * throws.
     */
    fun putBlock(cacheBlock: Archive, index: Int) {
        if (cacheBlock.loaded) {
            if (index <= maxKey) {
                throw RuntimeException("index=" + index + "/maxKey=" + maxKey)
            }

            if (index < minKey) {
                minKey = index
            }
        } else {
            if (index >= minKey) {
                throw RuntimeException("index=" + index + "/minKey=" + minKey)
            }

            if (index > maxKey) {
                maxKey = index
            }
        }

        if (masterBuffer != null) {
            closeBlock(cacheBlock, index)
        } else {
            // Without the master buffer, this queues its priority request; store ignores the
            // repeat when later calls ask for the same key.
            store(null, 255, 255, 0, 0.toByte(), true)
            blocks[index] = cacheBlock
        }
    }

    /**
     * Counts priority requests that are waiting or written, whatever the arguments are.
     */
    fun size(z: Boolean, z1: Boolean): Int {
        return queueSize + flushed
    }

    /**
     * Does nothing when the key is already waiting or written as a priority request.
     */
    fun store(
        cacheBlock: Archive?,
        index: Int,
        group: Int,
        crc: Int,
        padding: Byte,
        priority: Boolean
    ) {
        // Key = group + (index shl 16). For example, index = 2 and group = 5 gives 131077.
        val key = (group + (index shl 16)).toLong()
        if ((pendingDual.findNode(key) as? DownloadRequest) == null) {
            if ((dualIndex.findNode(key) as? DownloadRequest) == null) {
                val a = pendingSingle.findNode(key) as? DownloadRequest
                // A pending priority request promotes a queued entry to pendingDual and moves its count
                // from dualQueueSize to queueSize.
                if (a != null) {
                    if (priority) {
                        a.removeDual()
                        pendingDual.put(a, key)
                        dualQueueSize--
                        queueSize++
                    }
                } else {
                    // A non-priority request whose key is already in singleIndex adds nothing.
                    if (!priority && singleIndex.findNode(key) != null) {
                        return
                    }
                    // A priority request for a key already in singleIndex still gets a new entry.
                    val entry = DownloadRequest()
                    entry.block = cacheBlock
                    entry.crc = crc
                    entry.padding = padding
                    if (priority) {
                        pendingDual.put(entry, key)
                        queueSize++
                    } else {
                        queue.add(entry)
                        pendingSingle.put(entry, key)
                        dualQueueSize++
                    }
                }
            }
        }
    }

    /**
     * Gives the block its two ints from the master buffer, so masterBuffer must be set first.
     */
    fun closeBlock(cacheBlock: Archive, index: Int) {
        val buffer = masterBuffer!!
        // Each block's 8-byte record sits after the 5-byte prefix. For example, index = 3 starts at
        // 29.
        buffer.pos = index * 8 + 5
        // Past the end of the buffer, only a loaded block is allowed, and it is cleared. A payload
        // of 5 + 8n bytes covers indices 0 to n - 1.
        if (buffer.pos >= buffer.payload.size) {
            if (!cacheBlock.loaded) {
                throw RuntimeException("Index out of bounds")
            }
            cacheBlock.clear()
        } else {
            cacheBlock.loadIndex(buffer.readInt(), buffer.readInt())
        }
    }

    /**
     * Closes the stream but leaves dataFile set.
     */
    fun close() {
        val file = dataFile
        if (file != null) {
            file.close()
        }
    }
}
