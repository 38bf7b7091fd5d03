/*
 * Inverts the wrapped Filter: matches is true exactly when the wrapped filter rejects the input.
 */
package unnamed;

/**
 * Negation of a version expression.
 */
class Reader implements Filter {

    private final Filter filter;

    Reader(Filter filter) {
        this.filter = filter;
    }

    @Override
    public boolean matches(Codec input) {
        return !filter.matches(input);
    }
}
