package unnamed

/**
 * Fixed-key long lookup; the nullable result signals the value was not obtainable.
 */
internal class LongKeyLookup(private val key: String) : (DataMap) -> Long? {
    override fun invoke(m: DataMap): Long? {
        return m.long(key)
    }
}
