package unnamed

import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * Hashes the files of an update manifest (SHA-256, hex), and byte ranges of an encrypted archive
 * kept in [directory] under its hash; a range's hash is kept in [rangeHashes] under
 * "entryHash/index".
 */
class FileIndexer(private val directory: Path) {
    val rangeHashes = ConcurrentHashMap<String, String>()

    /**
     * Reads the whole file into memory before hashing it.
     */
    fun computeHash(path: Path): String = hex(Files.readAllBytes(path))

    fun hashRange(zipHash: String, entryHash: String, first: Long, last: Long, index: Int) {
        FileChannel.open(directory.resolve(zipHash)).use { channel ->
            val bytes = ByteBuffer.allocate((last - first + 1).toInt())
            // Positional reads repeat until the buffer is full or the file ends. Past the end, the
            // remaining bytes stay zero and are hashed as zeros.
            while (bytes.hasRemaining() && channel.read(bytes, first + bytes.position()) >= 0) {
            }
            // A later call with the same entryHash and index replaces the stored hash.
            rangeHashes["$entryHash/$index"] = hex(bytes.array())
        }
    }

    private fun hex(data: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }
}
