package unnamed

import java.math.BigInteger

/**
 * Fixed-key lookup usable as a plain function; yields null when the source gives none.
 */
internal class BigIntegerLookupSix(
    private val key: String
) : (ValueSource) -> BigInteger? {
    override fun invoke(source: ValueSource): BigInteger? = source.bigInt(key)
}
