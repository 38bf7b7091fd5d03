package unnamed;

/**
 * A {@link Pair2} of two references, the sibling of {@link Pair}.
 */
public interface KeyValueEntry<K, V> extends Pair2<K, V> {
}
