package unnamed;

/**
 * The tokens of the version-range expressions.
 */
final class Tokens {

    private Tokens() {
    }

    /**
     * One token: its type, its text and where it starts in the input.
     */
    static final class Token {
        final TokenType type;
        final String lexeme;
        /**
         * The offset in the input where the token starts, shown by toString.
         */
        final int position;

        Token(TokenType type, String lexeme, int position) {
            this.type = type;
            this.lexeme = lexeme;
            this.position = position;
        }

        @Override
        public String toString() {
            return type + "(" + lexeme + ") at position " + position;
        }

        /**
         * A kind of token; as a matcher it accepts the tokens of its own kind.
         */
        interface TokenType extends ArrayCursor.ElementMatcher<Token> {
            @Override
            default boolean matches(Token token) {
                // Kinds are compared by identity, so each kind must be one instance, as enum
                // constants are; null never matches.
                return token != null && token.type == this;
            }
        }
    }
}
