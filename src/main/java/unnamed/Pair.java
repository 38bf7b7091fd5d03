package unnamed;

/**
 * A {@link Pair2} whose default implementation is {@link IdentityKeyPair}.
 */
public interface Pair<K, V> extends Pair2<K, V> {
    // ////////////////// factory
    /**
     * Factory creator, returning a new {@link IdentityKeyPair}.
     *
     * @param key key
     * @param value     value
     * @param <K> key type
     * @param <V>     value type
     * @return a new Pair
     */
    static <K, V> Pair<K, V> of(final K key, final V value) {
        // Pairs from this factory compare keys by identity, so two equal but distinct keys make
        // unequal pairs.
        return new IdentityKeyPair<>(key, value);
    }
}
