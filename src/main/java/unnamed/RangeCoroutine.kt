package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Hashes the i-th of the given parts; the last part ends at the end of the encrypted data.
 */
@Suppress("LongParameterList")
suspend fun CoroutineScope.rangeCoroutine(
    i: Int,
    rangeSize: Long,
    parts: Int,
    encryptedSize: Long,
    fileIndexer: FileIndexer,
    zipHash: String,
    entryHash: String
) {
    // The multiply happens in Long, because rangeSize promotes i.
    val first = i * rangeSize
    val last =
        if (i == parts - 1) encryptedSize - 1L
        else (i + 1) * rangeSize - 1L
    fileIndexer.hashRange(
        zipHash,
        entryHash,
        first,
        last,
        index = i
    )
}
