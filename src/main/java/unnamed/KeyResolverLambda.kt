package unnamed

internal object KeyResolverLambda : Function2<Parser, Token, Parser> {
  /**
   * The cast and non-null assertion assume this runs only on value tokens carrying a non-null
   * value.
   */
  override operator fun invoke(parser: Parser, token: Token): Parser =
    parser.resolveKey(ParserScope.IN_FINISHED_VALUE, (token as ValueToken).value()!!)
}
