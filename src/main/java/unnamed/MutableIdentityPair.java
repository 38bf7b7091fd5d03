package unnamed;

import java.io.Serializable;

/**
 * A generically-typed 2-tuple with mutable {@link #left} and {@link #right} fields and identity-based
 * {@link #equals(Object)} and {@link #hashCode()}.
 * {@link #equals(Object)} and {@link #hashCode()} are both identity-based on {@link #left left} and {@link #right
 * right}.
 * <br>
 * Implements {@link KeyValueEntry} and {@link Serializable}.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class MutableIdentityPair<K, V> implements KeyValueEntry<K, V>, Serializable {
    /**
     * Changing this breaks reading pairs serialized earlier. Deserialized items are new instances
     * unless they resolve to shared ones such as enum constants, so the copy does not equal the
     * original.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Mutable left value field.
     */
    protected K left;
    /**
     * Mutable right value field.
     */
    protected V right;

    /**
     * Initializes to the given {@link #left} and {@link #right} values.
     * @param left  item
     * @param right item
     */
    public MutableIdentityPair(final K left, final V right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Creates a new instance from the given {@link #left} and {@link #right} values.
     *
     * @param left  item
     * @param right item
     * @param <K>     item type
     * @param <V>    item type
     * @return new instance
     */
    public static <K, V> MutableIdentityPair<K, V> of(final K left, final V right) {
        return new MutableIdentityPair<>(left, right);
    }

    /**
     * Gets the mutable {@link #left} field.
     *
     * @return {@link #left} field if not null, else null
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
    public MutableIdentityPair<K, V> withFirst(final K left) {
        // Reassigning the left item changes equality and hash code, so keep the pair out of
        // hash-based collections while doing so.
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
    public MutableIdentityPair<K, V> withSecond(final V right) {
        // Reassigning the right item has the same effect. Mutating the object it refers to does
        // not, since only identity counts.
        this.right = right;
        return this;
    }

    /**
     * Compares identity for the current {@link #left} and {@link #right} with the other pair's respective
     * item if other is not null.
     *
     * @param other an object to compare for equality
     * @return true if this and other have the same left and right items, otherwise false
     */
    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        } else if (other instanceof Pair2<?, ?>) {
            // The current items of any Pair2 are compared by reference, so the answer can change
            // after a setter runs.
            return this.left == ((Pair2<?, ?>) other).firstValue()
                    && this.right == ((Pair2<?, ?>) other).secondValue();
        }
        return false;
    }

    /**
     * Gets a hash code based on {@link #left} with multiplier 19 applied, plus the hash code of the
     * {@link #right}.
     * This uses {@link System#identityHashCode(Object)} to hash both items.
     *
     * @return an opinionated hash code
     */
    @Override
    public int hashCode() {
        // Both current items hash by identity. A left hash of 100 and a right hash of 7 give 1907,
        // and null yields 0.
        return System.identityHashCode(left) * 19 + (right == null ? 0 : System.identityHashCode(right));
    }

    @Override
    public String toString() {
        return "<" + firstValue() + "," + secondValue() + '>';
    }
}
