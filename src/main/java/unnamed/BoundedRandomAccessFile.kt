/*
 * Wraps a RandomAccessFile with a size cap and a position counter kept alongside the file pointer.
 * The constructor applies the cap, drops an oversized existing file, opens the file and rewinds
 * it. seek, readChecked and writeChecked each move the counter, and writeChecked checks it against
 * the cap. closeFile nulls the handle, and after that the members using randomFile!! throw.
 */
package unnamed

import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.io.SyncFailedException
import net.runelite.rs.api.RSAccessFile

class BoundedRandomAccessFile @Throws(IOException::class) constructor(filePath: File, mode: String, maxSize: Long): RSAccessFile {
    private val maxSize: Long

    private var randomFile: RandomAccessFile? = null
    private var offset: Long = 0

    init {
        // A maxSize of -1 stands for no cap, mapped to Long.MAX_VALUE.
        this.maxSize = if (maxSize == -1L) java.lang.Long.MAX_VALUE else maxSize
        // An existing file longer than the cap is deleted, so the open below starts it empty.
        if (filePath.length() > this.maxSize) {
            filePath.delete()
        }
        randomFile = RandomAccessFile(filePath, mode)

        // Rewrite the first byte in place when the file is writable
        val read = randomFile!!.read()
        // A result of -1 means the file is empty, so there is no byte to rewrite; mode "r" skips
        // the write because that mode cannot write.
        if (read != -1 && mode != "r") {
            randomFile!!.seek(0L)
            randomFile!!.write(read)
        }

        // Leaves the file pointer at 0 to match offset's starting value.
        randomFile!!.seek(0L)
    }

    @Throws(IOException::class)
    fun seek(position: Long) {
        randomFile!!.seek(position)
        offset = position
    }

    @Throws(IOException::class)
    fun writeChecked(bytes: ByteArray, start: Int, length: Int) {
        val file = randomFile!!
        // The check uses offset, which matches the file pointer only while moves go through seek,
        // readChecked and writeChecked. Example: maxSize 100, offset 90, length 20 gives 110 >
        // 100, so one byte is written at position 100 and the call throws without writing bytes or
        // moving offset.
        if (length + offset > maxSize) {
            file.seek(maxSize)
            file.write(1)
            throw EOFException("End of the file was reached!")
        }
        file.write(bytes, start, length)
        offset += length
    }

    @Throws(IOException::class)
    fun closeFile() {
        closeFile(false)
    }

    @Throws(IOException::class)
    fun closeFile(sync: Boolean) {
        // A second call finds a null handle and returns.
        val file = randomFile ?: return
        if (sync) {
            try {
                file.fd.sync()
            } catch (ioexception: SyncFailedException) {
            }
        }
        file.close()
        randomFile = null
    }

    @Throws(IOException::class)
    fun length(): Long {
        return randomFile!!.length()
    }

    @Throws(IOException::class)
    fun readChecked(bytes: ByteArray, start: Int, length: Int): Int {
        val file = randomFile!!
        val read = file.read(bytes, start, length)
        // read returns -1 at end of file, so only positive counts advance offset.
        if (read > 0) {
            offset += read
        }
        return read
    }

    @Throws(IOException::class)
    protected fun finalize() {
        if (randomFile != null) {
            closeFile()
        }
    }

    /**
     * Get the randomFile
     * @return the randomFile
     */
    override fun getFile(): RandomAccessFile? {
        return randomFile
    }

    /**
     * Get the offset
     * @return the offset
     */
    override fun getPosition(): Long {
        return offset
    }

    /**
     * Get the maxSize
     * @return the maxSize
     */
    override fun getLength(): Long {
        // Returns the cap, not the file's actual size, which length() reports.
        return maxSize
    }
}
