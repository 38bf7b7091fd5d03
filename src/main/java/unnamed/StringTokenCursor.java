/*
 * Wraps a header or a list of remaining strings as tokens, and parses by consuming exactly one
 * token from the iterator as an argument.
 */
package unnamed;

import java.util.List;

class StringTokenCursor<V> extends StringTokens<V> {

    StringTokenCursor(String header) {
        super(header, true);
    }

    StringTokenCursor(List<String> rest, String nothingToBeInterpreted) {
        super(rest, true,
                nothingToBeInterpreted);

    }

    @Override
    protected void parse(TokenContext context,
                         TokenIterator tokens,
                         TokenSink sink) {
        if (tokens.hasMore()) {
            addArgument(sink,
                    tokens.next());
        } else {
            // No token is left to take as the argument, so parsing fails here.
            throw new ParseError(this);
        }

    }

}
