package unnamed

internal object CacheFillLambda : Function2<Parser, Token, Parser> {
  override operator fun invoke(parser: Parser, token: Token): Parser {
    // Advance must precede fetching, so the key read is the consumed token's value.
    parser.advance()
    val key: String = parser.fetchValue() as String
    parser.setPath(parser.currentPath())
    // A fresh entry goes into the current map under the pending key and becomes the new current value.
    val entry = createEntry()
    // The cast assumes the current value is a string-keyed mutable map.
    @Suppress("UNCHECKED_CAST")
    (parser.currentValue() as MutableMap<String, Any?>).put(key, entry)
    return parser.resolveKey(ParserScope.IN_ARRAY, entry)
  }
}
