/*
 * Publishes Okio's deprecated helper object and LegacyUtf8 as top-level values.
 */
@file:JvmName("ByteStringConstants")

package unnamed

val legacyOkio: okio.`-DeprecatedOkio` = okio.`-DeprecatedOkio`
val legacyUtf8: LegacyUtf8 = LegacyUtf8
