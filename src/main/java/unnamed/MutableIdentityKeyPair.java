package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * A generically-typed 2-tuple with mutable {@link #left} and {@link #right} fields and identity-based
 * {@link #equals(Object)} and {@link #hashCode()} for the left item.
 * {@link #equals(Object)} returns true if {@link #left} is the same instance and {@link #right} is equal.
 * {@link #hashCode()} uses {@link System#identityHashCode(Object)} for the {@link #left} and {@link Object#hashCode()}
 * for the {@link #right}.
 * <br>
 * Implements {@link Pair} and {@link Serializable}.
 * This class functions almost the same as {@link MutableIdentityPair}, except that it delegates
 * {@link #equals(Object)} and {@link #hashCode()} to the right item's own equality and hash code.
 * This means if the {@link #right} field is an array, its reference equality will be used for
 * {@link #equals(Object)} and {@link #hashCode()}, instead of using the array's contents.
 *
 * @param <K> left item's type
 * @param <V> right item's type
 */
public class MutableIdentityKeyPair<K, V> implements Pair<K, V>, Serializable {
    /**
     * Changing this breaks reading pairs serialized earlier. A deserialized left item is a new
     * instance unless it resolves to a shared one such as an enum constant, so the copy is not
     * equal to the original.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Mutable left field.
     */
    protected K left;
    /**
     * Mutable right field.
     */
    protected V right;

    /**
     * Initializes to the given {@link #left} and {@link #right}.
     *
     * @param left item
     * @param right  item
     */
    public MutableIdentityKeyPair(final K left, final V right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Creates a new instance from the given {@link #left} and {@link #right} items.
     *
     * @param key  item
     * @param value  item
     * @return new instance
     */
    public static <K, V> MutableIdentityKeyPair<K, V> of(final K key, final V value) {
        return new MutableIdentityKeyPair<>(key, value);
    }

    /**
     * Gets the mutable {@link #left} field.
     *
     * @return {@link #left} reference if not null, else null
     */
    @Override
    public K firstValue() {
        return left;
    }

    /**
     * Sets the mutable {@link #left} field to the given item.
     *
     * @param left item
     * @return this
     */
    @Override
    public MutableIdentityKeyPair<K, V> withFirst(final K left) {
        // Replacing the left item changes both equality and hash code. Only do so while the pair
        // is not held in a hash-based set or used as a map key, or it will no longer be found
        // there.
        this.left = left;
        return this;
    }

    /**
     * Gets the mutable {@link #right} field.
     *
     * @return {@link #right} field if not null, else null
     */
    @Override
    public V secondValue() {
        return right;
    }

    /**
     * Sets the mutable {@link #right} field to the given item.
     *
     * @param right item
     * @return this
     */
    @Override
    public MutableIdentityKeyPair<K, V> withSecond(final V right) {
        // Replacing the right item, or mutating the object it refers to, shifts the hash code as
        // well.
        this.right = right;
        return this;
    }

    /**
     * Compares the current {@link #left} by identity with the other pair's left if other is not null, and compares
     * this {@link #right} to the other pair's right with
     * <code>Objects.equals(<var>right</var>, <var>otherRight</var>)</code>.
     *
     * @param other an object to compare for equality
     * @return true if this and other have the same left and equal right items, otherwise false
     */
    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        } else if (other instanceof Pair2<?, ?>) {
            // Any Pair2 can match. Its current key is compared by reference and its value with
            // null-safe equality, so the result can change after either setter runs.
            return this.left == ((Pair2<?, ?>) other).firstValue()
                    && Objects.equals(this.right, ((Pair2<?, ?>) other).secondValue());
        }
        return false;
    }

    /**
     * Gets a hash code based on {@link #left} with multiplier 19 applied, plus the hash code of the
     * {@link #right}.
     * This uses {@link System#identityHashCode(Object)} to hash {@link #left}, and {@link Object#hashCode()} to hash
     * the {@link #right} field.
     *
     * @return an opinionated hash code
     */
    @Override
    public int hashCode() {
        // Recomputed from the current items on every call. A left identity hash of 100 and a right
        // hash of 7 give 1907, and null contributes 0 on either side.
        return System.identityHashCode(left) * 19 + (right == null ? 0 : right.hashCode());
    }

    @Override
    public String toString() {
        return "<" + firstValue() + "," + secondValue() + '>';
    }
}
