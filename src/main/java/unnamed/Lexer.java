/*
 * An exception that carries the element that did not fit, its position and the matchers that were
 * expected, and names all three in its message.
 */
package unnamed;

import java.util.Arrays;

/**
 * Thrown by ArrayCursor when the next element is none of the expected kinds.
 */
class Lexer extends RuntimeException {

    private final Object element;
    private final int offset;
    private final ArrayCursor.ElementMatcher<?>[] expected;

    Lexer(Object element, int offset, ArrayCursor.ElementMatcher<?>[] expected) {
        this.element = element;
        this.offset = offset;
        this.expected = expected;
    }

    /**
     * Casts the stored element to a token, so a non-token element gives a ClassCastException.
     */
    Tokens.Token getToken() {
        return (Tokens.Token) element;
    }

    Tokens.Token.TokenType[] getExpectedTypes() {
        // Copies the matchers into a TokenType array, which raises ArrayStoreException for any
        // matcher that is not a TokenType.
        return Arrays.copyOf(expected, expected.length, Tokens.Token.TokenType[].class);
    }

    @Override
    public String getMessage() {
        return String.format("Unexpected element '%s' at position '%d', expecting '%s'",
                element, offset, Arrays.toString(expected));
    }
}
