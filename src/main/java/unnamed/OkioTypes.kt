package unnamed

// The I/O library's types under the names that the copies of its parts use.

/** A stream of bytes to read. */
typealias Source2 = okio.Source

/** A stream of bytes to write. */
typealias Sink = okio.Sink

/** A buffer of bytes in memory. */
typealias Buffer2 = okio.Buffer

/** How long an I/O operation may wait. */
typealias Timeout = okio.Timeout

/** A source that inflates what it reads from another source. */
typealias InflaterSource = okio.InflaterSource

/** The factories of the I/O library's old version. */
typealias LegacyOkio = okio.`-DeprecatedOkio`
