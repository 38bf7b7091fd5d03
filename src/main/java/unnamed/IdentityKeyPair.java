package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * A generically-typed 2-tuple with final {@link #key} and {@link #value} fields and identity-based {@link
 * #equals(Object)} and {@link #hashCode()} for the key.
 * {@link #equals(Object)} returns true if {@link #key} is the same instance and {@link #value} is equal.
 * {@link #hashCode()} uses {@link System#identityHashCode(Object)} for the {@link #key} and {@link Object#hashCode()}
 * for the {@link #value}.
 * <br>
 * Implements {@link Pair} and {@link Serializable}.
 * This class functions almost the same as {@link IdentityPair}, except that it delegates
 * {@link #equals(Object)} and {@link #hashCode()} to the value's own equality and hash code.
 * This means if the {@link #value} field is an array, its default (reference) equality will be used for
 * {@link #equals(Object)} and {@link #hashCode()}, instead of using the array's contents.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class IdentityKeyPair<K, V> implements Pair<K, V>, Serializable {
    /**
     * Changing this breaks reading pairs serialized earlier. A deserialized key is a new instance
     * unless its type resolves to a shared one, such as an enum constant, so the copy does not
     * equal the pair it was written from.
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
     *
     * @param key   key
     * @param value value
     */
    public IdentityKeyPair(final K key, final V value) {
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
    public static <K, V> IdentityKeyPair<K, V> of(final K key, final V value) {
        return new IdentityKeyPair<>(key, value);
    }

    /**
     * Gets the immutable {@link #key} field.
     *
     * @return {@link #key} reference if not null, else null
     */
    @Override
    public K firstValue() {
        return key;
    }

    /**
     * Gets the immutable {@link #value} field.
     *
     * @return {@link #value} reference if not null, else null
     */
    @Override
    public V secondValue() {
        return value;
    }

    /**
     * Compares the current {@link #key} by identity with the other pair's key if other is not null, and compares
     * this {@link #value} to the other pair's value with
     * <code>Objects.equals(<var>value</var>, <var>otherValue</var>)</code>.
     *
     * @param other an object to compare for equality
     * @return true if this and other have the same key and equal values, otherwise false
     */
    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        } else if (other instanceof Pair2<?, ?>) {
            // Any Pair2 can match, not only this class. The key must be the very same instance,
            // while the value only needs to be equal, with null equal to null.
            return this.key == ((Pair2<?, ?>) other).firstValue()
                && Objects.equals(this.value, ((Pair2<?, ?>) other).secondValue());
        }
        return false;
    }

    /**
     * Gets a hash code based on {@link #key} with multiplier 19 applied, plus the hash code of the {@link #value}.
     * This uses {@link System#identityHashCode(Object)} to hash {@link #key}, and {@link Object#hashCode()} to hash
     * the {@link #value} field.
     *
     * @return an opinionated hash code
     */
    @Override
    public int hashCode() {
        // A null key hashes to 0 and a null value adds 0. With a key identity hash of 100 and a
        // value hash of 7 the result is 1907; larger products wrap around in int arithmetic.
        return System.identityHashCode(key) * 19 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "<" + firstValue() + "," + secondValue() + '>';
    }
}
