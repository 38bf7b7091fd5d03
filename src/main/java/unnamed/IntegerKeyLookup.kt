package unnamed

/**
 * Fixed-key integer lookup; nullable, so callers must handle a missing or non-integer value.
 */
internal class IntegerKeyLookup(private val key: String) : (DataMap) -> Int? {
    override fun invoke(m: DataMap): Int? {
        return m.int(key)
    }
}
