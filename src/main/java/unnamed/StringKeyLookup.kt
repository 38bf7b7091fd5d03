package unnamed

/**
 * Function object reading one fixed key from any DataMap; result is untyped, may be null.
 */
internal class StringKeyLookup(private val key: String) : (DataMap) -> Any? {
    override fun invoke(m: DataMap): Any? {
        return m[key]
    }
}
