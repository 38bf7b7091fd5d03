package unnamed

import java.io.EOFException
import java.io.IOException
import net.runelite.rs.api.RSArchiveDisk

/**
 * Reads and writes files stored in a sector data file and its matching index.
 */
class SectorArchiveDisk(
    @JvmField val archiveId: Int,
    @JvmField val dataFile: CacheFile,
    @JvmField val indexFile: CacheFile,
    @JvmField val maxLength: Int
) : RSArchiveDisk {

    @Volatile
    private var fileLengths: IntArray? = null

    @Volatile
    private var firstSectors: IntArray? = null

    companion object {
        /**
         * Index entry contains the length of the file (3 bytes) and
         * the first sector file (3 bytes)
         */
        const val INDEX_ENTRY_SIZE = 6

        /**
         * Sector header contains the number of the file (2 bytes),
         * the data chunk position (2 bytes), next sector (3 bytes),
         * and the archive id (1 byte)
         */
        const val SECTOR_HEADER_SIZE = 8

        /**
         * In the case of using big file ids (>= 65536) the sector
         * header size is extended by two bytes for the file in
         * the header
         */
        const val EXTENDED_HEADER_SIZE = SECTOR_HEADER_SIZE + 2

        const val SECTOR_DATA_SIZE = 512

        /**
         * Extended file ids take 2 extra bytes in the header, so the
         * max size is 2 bytes less.
         */
        const val EXTENDED_DATA_SIZE = SECTOR_DATA_SIZE - 2

        const val SECTOR_SIZE = SECTOR_HEADER_SIZE + SECTOR_DATA_SIZE
        /**
         * Scratch space for index entries and sector headers; every use in this class happens
         * while holding a data file lock.
         */
        private val buffer = ByteArray(SECTOR_SIZE)
    }

    /**
     * Returns the file's bytes, or null when the index entry is missing or out of range, a sector
     * header does not match this file, chunk and archive, the chain ends early, or an I/O error
     * occurs. All file and buffer access happens while holding the data file's lock.
     */
    fun readFile(fileId: Int): ByteArray? = synchronized(dataFile) {
        try {
            val fileLength: Int
            val firstSector: Int

            // Check the less expensive way, if the index is cached
            val fileLengths = fileLengths
            val firstSectors = firstSectors
            // The cached index holds at most 65536 entries; ids outside it, and any call before
            // loadIndex has run, read the entry straight from the index file.
            if (fileLengths != null && firstSectors != null && fileId >= 0 && fileId < fileLengths.size) {
                fileLength = fileLengths[fileId]
                firstSector = firstSectors[fileId]
            } else {
                // Check if the index has this file entry
                if (indexFile.length() < (fileId.toLong() * INDEX_ENTRY_SIZE) + INDEX_ENTRY_SIZE) {
                    return@synchronized null
                }

                // Seek and read the index
                indexFile.seek(fileId.toLong() * INDEX_ENTRY_SIZE)
                indexFile.read(buffer, 0, INDEX_ENTRY_SIZE)

                // Read the length and first sector
                fileLength = readMedium(0)
                firstSector = readMedium(3)
            }

            // Validate the length
            if (fileLength < 0 || fileLength > maxLength) {
                return@synchronized null
            }

            // Validate the first sector
            if (firstSector <= 0 || firstSector > dataFile.length() / SECTOR_SIZE) {
                return@synchronized null
            }

            // Prepare the file
            val data = ByteArray(fileLength)

            var offset = 0 // The offset into the file
            var chunk = 0 // The index of the sector within the file (zeroth indexed)
            var sector = firstSector // The index of the sector in the data file (zeroth indexed)
            while (offset < fileLength) {
                // The chain ended before the whole file was read
                if (sector == 0) {
                    return@synchronized null
                }

                // Seek to the sector
                dataFile.seek(sector.toLong() * SECTOR_SIZE)

                // Determine the length and header size
                var dataLen = fileLength - offset

                // The real id of the sector file
                val realFileId: Int

                // The real data chunk index of the sector file
                val realChunk: Int

                // The real id of the archive itself (matches the sector file id aka archive id)
                val realArchiveId: Int

                // Point to the next sector in the chain
                val nextSector: Int

                // The offset into the header
                val headerOffset: Int

                // Read the correct header for the id
                if (fileId > 0xFFFF) {
                    if (dataLen > EXTENDED_DATA_SIZE) {
                        dataLen = EXTENDED_DATA_SIZE
                    }
                    headerOffset = EXTENDED_HEADER_SIZE
                    // Reads only the header plus the bytes still needed, so a final sector left
                    // short at the end of the data file can still be read.
                    dataFile.read(buffer, 0, dataLen + headerOffset)
                    realFileId = readInt(0)
                    realChunk = readShort(4)
                    nextSector = readMedium(6)
                    realArchiveId = readUByte(9)
                } else {
                    if (dataLen > SECTOR_DATA_SIZE) {
                        dataLen = SECTOR_DATA_SIZE
                    }
                    headerOffset = SECTOR_HEADER_SIZE
                    dataFile.read(buffer, 0, dataLen + headerOffset)
                    realFileId = readShort(0)
                    realChunk = readShort(2)
                    nextSector = readMedium(4)
                    realArchiveId = readUByte(7)
                }

                // Make sure the sector is valid
                if (realFileId != fileId || realChunk != chunk || realArchiveId != archiveId) {
                    return@synchronized null
                }

                // Make sure the next sector is valid
                if (nextSector < 0 || nextSector > dataFile.length() / SECTOR_SIZE) {
                    return@synchronized null
                }

                // Copy the current sector body into the file
                System.arraycopy(buffer, headerOffset, data, offset, dataLen)

                // Increment the data chunk index and current offset
                offset += dataLen
                chunk++

                // Update the index of the current sector in the sector file
                sector = nextSector
            }

            // The file was read successfully
            return@synchronized data
        } catch (e: IOException) {
            // The error is printed and null is returned, the same result as a missing file.
            e.printStackTrace()
        }

        // Failed to read the file
        null
    }

    /**
     * Returns the entry's first sector when the length is in 1..maxLength and the first sector is
     * in range; every other case, including an I/O error, gives Int.MAX_VALUE.
     */
    fun getFirstSector(fileId: Int): Int {
        try {
            synchronized(dataFile) {
                this.loadIndex()

                // Check if the file exists
                val fileLengths = fileLengths
                val firstSectors = firstSectors
                if (fileLengths == null || firstSectors == null || fileId < 0 || fileId >= fileLengths.size) {
                    return Int.MAX_VALUE
                }

                // Get the length and first sector of the file, making sure both exist and are valid
                val fileSize = fileLengths[fileId]
                val firstSector = firstSectors[fileId]
                if (fileSize > 0 && fileSize <= maxLength && firstSector > 0 && firstSector <= dataFile.length() / SECTOR_SIZE) {
                    return firstSector
                }
            }
        } catch (ignored: IOException) {}

        // The entry was missing or invalid
        return Int.MAX_VALUE
    }

    /**
     * Load the entire index into memory if that has not already been done.
     */
    @Throws(IOException::class)
    private fun loadIndex() {
        if (fileLengths != null && firstSectors != null) {
            return
        }
        // Only the first 65536 entries are cached; a 600-byte index gives 100 entries. Trailing
        // bytes that do not fill a whole entry are ignored.
        val entries = (indexFile.length() / INDEX_ENTRY_SIZE).coerceAtMost(65536L).toInt()
        val index = ByteArray(entries * INDEX_ENTRY_SIZE)
        if (index.isNotEmpty()) {
            indexFile.seek(0L)
            indexFile.read(index, 0, index.size)
        }
        val fileLengths = IntArray(entries)
        val firstSectors = IntArray(entries)
        var n = 0
        for (i in 0 until entries) {
            // Each entry is two big-endian 3-byte values: the length, then the first sector.
            var fileLength = (index[n++].toInt() and 0xFF) shl 16
            fileLength += (index[n++].toInt() and 0xFF) shl 8
            fileLength += index[n++].toInt() and 0xFF
            fileLengths[i] = fileLength
            var firstSector = (index[n++].toInt() and 0xFF) shl 16
            firstSector += (index[n++].toInt() and 0xFF) shl 8
            firstSector += index[n++].toInt() and 0xFF
            firstSectors[i] = firstSector
        }
        // Both arrays are filled before being published; readers use them only once both are
        // non-null.
        this.fileLengths = fileLengths
        this.firstSectors = firstSectors
    }

    fun writeFile(fileId: Int, data: ByteArray, length: Int): Boolean {
        synchronized(dataFile) {
            // Overwrites the existing chain first; if there is no entry, its first sector is out
            // of range, or a header belongs to another file, chunk or archive, it writes again
            // with every sector appended at the end. The index entry is written before the chain
            // in both passes, so the second pass replaces it.
            var result = writeInternal(fileId, data, length, true)
            if (!result) {
                result = writeInternal(fileId, data, length, false)
            }
            return result
        }
    }

    private fun writeInternal(fileId: Int, data: ByteArray, length: Int, reuseSector: Boolean): Boolean {
        synchronized(dataFile) {
            try {
                // Whether the existing sector chain is being overwritten
                var reuseSector = reuseSector

                // The index of the sector currently being written
                var sector: Int
                if (reuseSector) {
                    // The sector can't be reused, since the index entry doesn't exist yet
                    if (indexFile.length() < (fileId.toLong() * INDEX_ENTRY_SIZE) + INDEX_ENTRY_SIZE) {
                        return false
                    }

                    // Read the first sector of the existing file
                    indexFile.seek(fileId.toLong() * INDEX_ENTRY_SIZE)
                    indexFile.read(buffer, 0, INDEX_ENTRY_SIZE)
                    sector = readMedium(3)

                    // Validate the first sector
                    if (sector <= 0 || sector > dataFile.length() / SECTOR_SIZE) {
                        return false
                    }
                } else {
                    // Append to the end of the sector file
                    sector = ((dataFile.length() + SECTOR_SIZE - 1) / SECTOR_SIZE).toInt()
                    if (sector == 0) {
                        sector = 1
                    }
                }

                // Write the new length and first sector into the index entry
                writeMedium(0, length)
                writeMedium(3, sector)
                indexFile.seek(fileId.toLong() * INDEX_ENTRY_SIZE)
                indexFile.write(buffer, 0, INDEX_ENTRY_SIZE)
                // The cached index, when loaded, gets the same entry, so readFile finds the new chain.
                val fileLengths = fileLengths
                val firstSectors = firstSectors
                if (fileLengths != null && firstSectors != null && fileId < fileLengths.size) {
                    fileLengths[fileId] = length
                    firstSectors[fileId] = sector
                }

                var pos = 0 // The offset into the data
                var chunk = 0 // The index of the sector within the file (zeroth indexed)
                while (pos < length) {
                    // Point to the next sector in the chain
                    var nextSector = 0

                    if (reuseSector) {
                        // Seek to the sector and read its header
                        dataFile.seek(sector.toLong() * SECTOR_SIZE)

                        val realFileId: Int
                        val realChunk: Int
                        val realArchiveId: Int
                        if (fileId > 0xFFFF) {
                            try {
                                dataFile.read(buffer, 0, EXTENDED_HEADER_SIZE)
                            } catch (e: EOFException) {
                                break
                            }
                            realFileId = readInt(0)
                            realChunk = readShort(4)
                            nextSector = readMedium(6)
                            realArchiveId = readUByte(9)
                        } else {
                            try {
                                dataFile.read(buffer, 0, SECTOR_HEADER_SIZE)
                            } catch (e: EOFException) {
                                break
                            }
                            realFileId = readShort(0)
                            realChunk = readShort(2)
                            nextSector = readMedium(4)
                            realArchiveId = readUByte(7)
                        }

                        // Make sure the sector belongs to this file
                        if (realFileId != fileId || realChunk != chunk || realArchiveId != archiveId) {
                            return false
                        }

                        // Make sure the next sector is valid
                        if (nextSector < 0 || nextSector > dataFile.length() / SECTOR_SIZE) {
                            return false
                        }
                    }

                    // The chain ends here, continue at the end of the sector file
                    if (nextSector == 0) {
                        // Once the old chain runs out, every later sector is appended, so headers
                        // are no longer read back.
                        reuseSector = false
                        nextSector = ((dataFile.length() + SECTOR_SIZE - 1L) / SECTOR_SIZE).toInt()
                        if (nextSector == 0) {
                            nextSector++
                        }
                        // On append the current sector is not written yet, so the data file may
                        // end at or before it and the rounded length can name the current sector
                        // itself; bumping it keeps the chain from pointing to itself. With an
                        // empty data file, sector is 1, nextSector rounds to 0, becomes 1, then 2.
                        if (nextSector == sector) {
                            nextSector++
                        }
                    }

                    // The last sector of the file points to no next sector
                    if (length - pos <= if (fileId > 0xFFFF) EXTENDED_DATA_SIZE else SECTOR_DATA_SIZE) {
                        nextSector = 0
                    }

                    // Write the correct header for the id, followed by the data
                    if (fileId > 0xFFFF) {
                        writeInt(0, fileId)
                        writeShort(4, chunk)
                        writeMedium(6, nextSector)
                        writeByte(9, archiveId)
                        dataFile.seek(sector.toLong() * SECTOR_SIZE)
                        dataFile.write(buffer, 0, EXTENDED_HEADER_SIZE)
                        var dataLen = length - pos
                        if (dataLen > EXTENDED_DATA_SIZE) {
                            dataLen = EXTENDED_DATA_SIZE
                        }
                        dataFile.write(data, pos, dataLen)
                        pos += dataLen
                    } else {
                        writeShort(0, fileId)
                        writeShort(2, chunk)
                        writeMedium(4, nextSector)
                        writeByte(7, archiveId)
                        dataFile.seek(sector.toLong() * SECTOR_SIZE)
                        dataFile.write(buffer, 0, SECTOR_HEADER_SIZE)
                        var dataLen = length - pos
                        if (dataLen > SECTOR_DATA_SIZE) {
                            dataLen = SECTOR_DATA_SIZE
                        }
                        dataFile.write(data, pos, dataLen)
                        pos += dataLen
                    }

                    // Move on to the next sector in the chain
                    sector = nextSector
                    chunk++
                }

                // The file was written successfully.
                return true
            } catch (ignored: IOException) {
            }

            // The file was not written successfully.
            return false
        }
    }

    private fun readInt(offset: Int): Int {
        return (readUByte(offset) shl 24) + (readUByte(offset + 1) shl 16) + (readUByte(
            offset + 2
        ) shl 8) + readUByte(offset + 3)
    }

    /**
     * Big-endian 3-byte value from 0 to 0xFFFFFF; bytes 01 02 03 give 66051.
     */
    private fun readMedium(offset: Int): Int {
        return (readUByte(offset) shl 16) + (readUByte(offset + 1) shl 8) + readUByte(offset + 2)
    }

    private fun readShort(offset: Int): Int {
        return (readUByte(offset) shl 8) + readUByte(offset + 1)
    }

    private fun readUByte(offset: Int): Int {
        return buffer[offset].toInt() and 0xff
    }

    private fun writeByte(offset: Int, x: Int) {
        buffer[offset] = x.toByte()
    }

    private fun writeShort(offset: Int, x: Int) {
        writeByte(offset, x shr 8)
        writeByte(offset + 1, x)
    }

    /**
     * Keeps only the low 24 bits: 0x123456 is stored as 12 34 56, and anything above 0xFFFFFF
     * loses its top byte.
     */
    private fun writeMedium(offset: Int, x: Int) {
        writeByte(offset, x shr 16)
        writeByte(offset + 1, x shr 8)
        writeByte(offset + 2, x)
    }

    private fun writeInt(offset: Int, x: Int) {
        writeByte(offset, x shr 24)
        writeByte(offset + 1, x shr 16)
        writeByte(offset + 2, x shr 8)
        writeByte(offset + 3, x)
    }
}
