/*
 * Models a pair of a long stamp and an int rank that also serves as a generic Pair2, where first
 * is the stamp and second is the rank. Implementers supply getStamp and getRank. The boxed, Copy
 * and Alias getters and setters all delegate down to those two getters and to withStamp or
 * withRank. The Object-based Pair2 methods cast their argument to Long or Integer and delegate the
 * same way. create builds a SimpleStamped, and comparator orders instances by stamp, then by rank.
 */
package unnamed;

import java.util.Comparator;

public interface Stamped extends Pair2 {
	long getStamp();

	@Deprecated default Long getStampBoxed() {
		return this.getStamp();
	}

	/**
	 * By default this rejects changes, so an implementation must override it before any with-stamp
	 * variant, or a Pair2 first-setter, can work.
	 */
	default Stamped withStamp(long value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Unboxing with longValue throws NullPointerException on a null argument.
	 */
	@Deprecated default Stamped withStamp(Long value) {
		return this.withStamp(value.longValue());
	}

	/*
	 * Copy stamp.
	 */

	default long getStampCopy() {
		return this.getStamp();
	}

	@Deprecated default Long getStampCopyBoxed() {
		return this.getStampCopy();
	}

	default Stamped withStampCopy(long value) {
		return this.withStamp(value);
	}

	@Deprecated default Stamped withStampCopy(Long value) {
		return this.withStampCopy(value.longValue());
	}

	/*
	 * Alias stamp.
	 */

	default long getStampAlias() {
		// This goes through getStampCopy, so overriding the copy getter also changes the alias.
		return this.getStampCopy();
	}

	@Deprecated default Long getStampAliasBoxed() {
		return this.getStampAlias();
	}

	default Stamped withStampAlias(long value) {
		return this.withStamp(value);
	}

	@Deprecated default Stamped withStampAlias(Long value) {
		return this.withStampAlias(value.longValue());
	}

	int getRank();

	@Deprecated default Integer getRankBoxed() {
		return this.getRank();
	}

	default Stamped withRank(int value) {
		throw new UnsupportedOperationException();
	}

	@Deprecated default Stamped withRank(Integer value) {
		return this.withRank(value.intValue());
	}

	/*
	 * Copy rank.
	 */

	default int getRankCopy() {
		return this.getRank();
	}

	@Deprecated default Integer getRankCopyBoxed() {
		return this.getRankCopy();
	}

	default Stamped withRankCopy(int value) {
		return this.withRank(value);
	}

	@Deprecated default Stamped withRankCopy(Integer value) {
		return this.withRankCopy(value.intValue());
	}

	/*
	 * Alias rank.
	 */

	default int getRankAlias() {
		// Unlike the stamp alias, this reads getRank directly, so an override of getRankCopy does
		// not reach it.
		return this.getRank();
	}

	@Deprecated default Integer getRankAliasBoxed() {
		return this.getRankAlias();
	}

	default Stamped withRankAlias(int value) {
		return this.withRank(value);
	}

	@Deprecated default Stamped withRankAlias(Integer value) {
		return this.withRankAlias(value.intValue());
	}

	/*
	 * Creation methods.
	 */

	public static Stamped create(long stamp, int rank) {
		return new SimpleStamped(stamp, rank);
	}

	/**
	 * For example, (5,9) sorts before (7,1) because the stamps differ, and (5,1) sorts before
	 * (5,9) because equal stamps fall back to rank.
	 */
	public static Comparator<Stamped> comparator() {
		return (final Stamped a, final Stamped b) -> {
			int c = Long.compare(a.getStamp(), b.getStamp());
			if (c != 0) return c;
			
			c = Integer.compare(a.getRank(), b.getRank());
			return c;
		};
	}

	/*
	 * Generic Pair2 accessors, delegating to the typed ones.
	 */

	@Override
	@Deprecated default Object value() {
		// value() reports the rank, the second element, not the stamp.
		return this.getRankAliasBoxed();
	}

	@Override
	@Deprecated default Object getFirst() {
		return this.getStampAliasBoxed();
	}

	@Override
	@Deprecated default Pair2 replaceSecond(Object value) {
		// The cast throws ClassCastException for any non-Integer, including a Long. A null passes
		// the cast but fails on unboxing.
		return this.withRankAlias((Integer) value);
	}

	@Override
	@Deprecated default Pair2 replaceFirst(Object value) {
		return this.withStampAlias((Long) value);
	}

	@Override
	@Deprecated default Pair2 withSecondValue(Object value) {
		return this.withRankCopy((Integer) value);
	}

	@Override
	@Deprecated default Pair2 withFirstValue(Object value) {
		return this.withStampCopy((Long) value);
	}

	@Override
	@Deprecated default Object second() {
		return this.getRankCopyBoxed();
	}

	@Override
	@Deprecated default Object first() {
		return this.getStampCopyBoxed();
	}

	@Override
	@Deprecated default Pair2 withSecond(Object value) {
		return this.withRank((Integer) value);
	}

	@Override
	@Deprecated default Pair2 withFirst(Object value) {
		return this.withStamp((Long) value);
	}

	@Override
	@Deprecated default Object secondValue() {
		return this.getRankBoxed();
	}

	@Override
	@Deprecated default Object firstValue() {
		return this.getStampBoxed();
	}
}
