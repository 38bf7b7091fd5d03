/*
 * A record whose rank and sequenceValue back the RankedSequence getters.
 */
package unnamed;

/**
 * The immutable {@link RankedSequence}.
 */
public record RankSequencePair(int rank, long sequenceValue) implements RankedSequence {
	@Override
	public int getRank() {
		return rank;
	}

	@Override
	public long getValue() {
		return sequenceValue;
	}
}
