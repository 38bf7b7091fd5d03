/*
 * Holds UTF-8 conversion helpers and a monitor-locking helper.
 */
@file:JvmName("BytesUtil")

package unnamed

/**
 * Decodes the whole array, replacing malformed bytes rather than throwing.
 */
fun ByteArray.decodeUtf8(): String = String(this, Charsets.UTF_8)
fun String.encodeUtf8(): ByteArray = this.toByteArray(Charsets.UTF_8)
inline fun <T> lockedBy(other: Any, action: () -> T) = synchronized(other, action)
