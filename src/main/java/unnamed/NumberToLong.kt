package unnamed

object NumberToLong : (Any?) -> Long {
    override fun invoke(value: Any?): Long {
        // Int widens losslessly; Double, null or any other value throws.
        return when (value) {
            is Int -> value.toLong()
            is Long -> value
            else -> throw UnexpectedTokenException("Next token is not a long: $value")
        }
    }
}
