package unnamed

/**
 * Binds one key so the lookup can be passed wherever a function from ValueSource is expected.
 */
internal class StringLookupFive(
    private val key: String
) : (ValueSource) -> String? {
    override fun invoke(source: ValueSource): String? = source.string(key)
}
