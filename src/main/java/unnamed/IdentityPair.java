package unnamed;

import java.io.Serializable;

/**
 * A generically-typed 2-tuple with final {@link #key} and {@link #value} fields and identity-based {@link #equals(Object)}
 * and {@link #hashCode()}.
 * {@link #equals(Object)} and {@link #hashCode()} are both identity-based on key and value.
 * <br>
 * Implements {@link KeyValueEntry} and {@link Serializable}.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class IdentityPair<K, V> implements KeyValueEntry<K, V>, Serializable {
    /**
     * Changing this breaks reading pairs serialized earlier. Deserialized items are new instances
     * unless they resolve to shared ones such as enum constants, so the copy does not equal the
     * original.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Final key field.
     */
    protected final K key;
    /**
     * Final value field.
     */
    protected final V value;

    /**
     * Initializes to the given {@link #key} and {@link #value}.
     * @param key   key
     * @param value value
     */
    public IdentityPair(final K key, final V value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Creates a new instance from the given {@link #key} and {@link #value}.
     *
     * @param key   key
     * @param value value
     * @param <K>   key type
     * @param <V>   value type
     * @return new instance
     */
    public static <K, V> IdentityPair<K, V> of(final K key, final V value) {
        return new IdentityPair<>(key, value);
    }

    /**
     * Gets the {@link #key} field.
     *
     * @return {@link #key} reference if not null, else null
     */
    @Override
    public K firstValue() {
        return key;
    }

    /**
     * Gets the {@link #value} field.
     *
     * @return {@link #value} field if not null, else null
     */
    @Override
    public V secondValue() {
        return value;
    }

    /**
     * Compares identity for the current {@link #key} and {@link #value} with the other pair's respective key and value
     * if other is not null.
     *
     * @param other an object to compare for equality
     * @return true if this and other have the same key and value identity, otherwise false
     */
    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        } else if (other instanceof Pair2<?, ?>) {
            // Both sides compare by reference. Two pairs holding equal but distinct values, such
            // as two equal strings built separately, are not equal.
            return this.key == ((Pair2<?, ?>) other).firstValue()
                && this.value == ((Pair2<?, ?>) other).secondValue();
        }
        return false;
    }

    /**
     * Gets a hash code based on {@link #key} with multiplier 19 applied, plus the hash code of the
     * {@link #value}.
     * This uses {@link System#identityHashCode(Object)} to hash both items.
     *
     * @return an opinionated hash code
     */
    @Override
    public int hashCode() {
        // Both items hash by identity, matching equals. A key hash of 100 and a value hash of 7
        // give 1907, null adds 0, and overflow wraps around.
        return System.identityHashCode(key) * 19 + (value == null ? 0 : System.identityHashCode(value));
    }

    @Override
    public String toString() {
        return "<" + firstValue() + "," + secondValue() + '>';
    }
}
