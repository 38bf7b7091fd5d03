package unnamed

/**
 * Fixed-key lookup of a nested DataMap; nullable return leaves absence handling to callers.
 */
internal class StringKeyLookupAlt(private val key: String) : (DataMap) -> DataMap? {
    override fun invoke(m: DataMap): DataMap? {
        return m.obj(key)
    }
}
