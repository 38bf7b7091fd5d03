@file:JvmName("ByteStringConstants")

package unnamed

/**
 * Top-level aliases, so callers can reach the legacy objects as values.
 */
val legacyOkio: LegacyOkio = LegacyOkio
val legacyUtf8: LegacyUtf8 = LegacyUtf8
