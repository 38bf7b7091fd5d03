/*
 * Exposes a pair of boolean flags, primary and secondary, as a Pair2 by bridging its generic
 * Object accessors to the two flags. Implementations supply isPrimary and isSecondary; every read
 * alias, boxed getter and Pair2 getter ends at one of them. The withers funnel into withPrimary or
 * withSecondary, which throw unless overridden, and the comparator orders flag pairs.
 */
package unnamed;

import java.util.Comparator;

public interface PrimarySecondaryFlags extends Pair2 {
	boolean isPrimary();

	@Deprecated
	default Boolean isPrimaryObject() {
		return isPrimary();
	}

	/**
	 * Every primary-setting variant, including the Pair2 first-side setters, lands here, so an
	 * implementation that does not override this rejects all of them with
	 * UnsupportedOperationException.
	 */
	default PrimarySecondaryFlags withPrimary(boolean value) {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	default PrimarySecondaryFlags withPrimary(Boolean value) {
		// Unboxing a null argument throws NullPointerException before withPrimary is reached.
		return withPrimary(value.booleanValue());
	}

	default boolean isPrimaryCopy() {
		return isPrimary();
	}

	@Deprecated
	default Boolean isPrimaryCopyObject() {
		return isPrimaryCopy();
	}

	default PrimarySecondaryFlags withPrimaryCopy(boolean value) {
		return withPrimary(value);
	}

	@Deprecated
	default PrimarySecondaryFlags withPrimaryCopy(Boolean value) {
		return withPrimaryCopy(value.booleanValue());
	}

	/**
	 * Reads through isPrimaryCopy, so overriding isPrimaryCopy also changes this result;
	 * isSecondaryTwin instead goes straight to isSecondary.
	 */
	default boolean isPrimaryTwin() {
		return isPrimaryCopy();
	}

	@Deprecated
	default Boolean isPrimaryTwinObject() {
		return isPrimaryTwin();
	}

	default PrimarySecondaryFlags withPrimaryTwin(boolean value) {
		return withPrimary(value);
	}

	@Deprecated
	default PrimarySecondaryFlags withPrimaryTwin(Boolean value) {
		return withPrimaryTwin(value.booleanValue());
	}

	boolean isSecondary();

	@Deprecated
	default Boolean isSecondaryObject() {
		return isSecondary();
	}

	/**
	 * Every secondary-setting variant, including the Pair2 second-side setters, lands here, so the
	 * default rejects all of them.
	 */
	default PrimarySecondaryFlags withSecondary(boolean value) {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	default PrimarySecondaryFlags withSecondary(Boolean value) {
		return withSecondary(value.booleanValue());
	}

	default boolean isSecondaryCopy() {
		return isSecondary();
	}

	@Deprecated
	default Boolean isSecondaryCopyObject() {
		return isSecondaryCopy();
	}

	default PrimarySecondaryFlags withSecondaryCopy(boolean value) {
		return withSecondary(value);
	}

	@Deprecated
	default PrimarySecondaryFlags withSecondaryCopy(Boolean value) {
		return withSecondaryCopy(value.booleanValue());
	}

	default boolean isSecondaryTwin() {
		return isSecondary();
	}

	@Deprecated
	default Boolean isSecondaryTwinObject() {
		return isSecondaryTwin();
	}

	default PrimarySecondaryFlags withSecondaryTwin(boolean value) {
		return withSecondary(value);
	}

	@Deprecated
	default PrimarySecondaryFlags withSecondaryTwin(Boolean value) {
		return withSecondaryTwin(value.booleanValue());
	}

	static PrimarySecondaryFlags of(boolean primary, boolean secondary) {
		return new FlagPair(primary, secondary);
	}

	/**
	 * Orders by primary, then secondary, with false before true, so (false, true) sorts before
	 * (true, false) because the primary flags already differ.
	 */
	static Comparator<PrimarySecondaryFlags> comparator() {
		return (one, other) -> {
			int compare = Boolean.compare(one.isPrimary(), other.isPrimary());
			if (compare != 0) {
				return compare;
			}
			return Boolean.compare(one.isSecondary(), other.isSecondary());
		};
	}

	// Generic pair accessors, bridged to the boolean flags above.

	@Override
	@Deprecated
	default Object value() {
		// value, like every second-side Pair2 getter, returns the secondary flag boxed.
		return isSecondaryTwinObject();
	}

	@Override
	@Deprecated
	default Object getFirst() {
		return isPrimaryTwinObject();
	}

	@Override
	@Deprecated
	default Pair2 replaceSecond(Object o) {
		// A non-Boolean argument fails the cast with ClassCastException, and null passes the cast
		// but fails on unboxing.
		return withSecondaryTwin((Boolean) o);
	}

	@Override
	@Deprecated
	default Pair2 replaceFirst(Object o) {
		return withPrimaryTwin((Boolean) o);
	}

	@Override
	@Deprecated
	default Pair2 withSecondValue(Object o) {
		return withSecondaryCopy((Boolean) o);
	}

	@Override
	@Deprecated
	default Pair2 withFirstValue(Object o) {
		return withPrimaryCopy((Boolean) o);
	}

	@Override
	@Deprecated
	default Object second() {
		return isSecondaryCopyObject();
	}

	@Override
	@Deprecated
	default Object first() {
		// first-side Pair2 getters all return the primary flag boxed.
		return isPrimaryCopyObject();
	}

	@Override
	@Deprecated
	default Pair2 withSecond(Object o) {
		return withSecondary((Boolean) o);
	}

	@Override
	@Deprecated
	default Pair2 withFirst(Object o) {
		return withPrimary((Boolean) o);
	}

	@Override
	@Deprecated
	default Object secondValue() {
		return isSecondaryObject();
	}

	@Override
	@Deprecated
	default Object firstValue() {
		return isPrimaryObject();
	}
}
