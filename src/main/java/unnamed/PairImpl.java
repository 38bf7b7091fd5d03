/*
 * A record pair whose firstValue and secondValue return its left and right components.
 */
package unnamed;

/**
 * The immutable {@link Pair2}.
 */
public record PairImpl<L, R>(L left, R right) implements Pair2<L, R> {
	@Override
	public L firstValue() {
		return left;
	}

	@Override
	public R secondValue() {
		return right;
	}
}
