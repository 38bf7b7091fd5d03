/*
 * Combines two filters, so an input matches when either one of them matches it.
 */
package unnamed;

/**
 * Either expression may match.
 */
class Iterator2 implements Filter {

    private final Filter left;
    private final Filter right;

    Iterator2(Filter left, Filter right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean matches(Codec input) {
        // The right filter is not asked once the left one matches.
        return left.matches(input) || right.matches(input);
    }
}
