/*
 * Combines two version-range expressions into one that needs both to match.
 */
package unnamed;

/**
 * Both expressions must match.
 */
class Holder2 implements Filter {

    private final Filter left;
    private final Filter right;

    Holder2(Filter left, Filter right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Short-circuits, so right is not checked once left fails.
     */
    @Override
    public boolean matches(Codec input) {
        return left.matches(input) && right.matches(input);
    }
}
