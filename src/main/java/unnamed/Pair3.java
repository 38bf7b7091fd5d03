package unnamed;

/**
 * The two halves of a split curve.
 */
record Pair3<T>(T first, T second) {
}
