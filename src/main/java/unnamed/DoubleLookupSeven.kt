package unnamed

/**
 * Captures a key once; each call reads that key's Double from the given source.
 */
internal class DoubleLookupSeven(
    private val key: String
) : (ValueSource) -> Double? {
    override fun invoke(source: ValueSource): Double? = source.double(key)
}
