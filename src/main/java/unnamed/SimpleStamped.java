/*
 * Holds a fixed stamp and rank, returned unchanged by Stamped's getters.
 */
package unnamed;

/**
 * The immutable {@link Stamped}.
 */
public record SimpleStamped(long stamp, int rank) implements Stamped {
	@Override
	public long getStamp() {
		return stamp;
	}

	@Override
	public int getRank() {
		return rank;
	}
}
