/*
 * A record whose rank and serial back the RankSerial getters.
 */
package unnamed;

/**
 * The immutable {@link RankSerial}.
 */
public record RankSerialPair(int rank, int serial) implements RankSerial {
	@Override
	public int getRank() {
		return rank;
	}

	@Override
	public int getSerial() {
		return serial;
	}
}
