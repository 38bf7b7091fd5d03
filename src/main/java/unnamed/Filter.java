package unnamed;

/**
 * A version-range expression: tells whether a version satisfies it.
 */
interface Filter {

    /**
     * Implementations combine, as Holder2 does by requiring both sides to match.
     */
    boolean matches(Codec input);
}
