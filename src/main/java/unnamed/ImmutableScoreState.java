/*
 * Holds a fixed score and active flag, returned through the ScoreState getters.
 */
package unnamed;

/**
 * The immutable {@link ScoreState}.
 */
public record ImmutableScoreState(double scoreValue, boolean active) implements ScoreState {
	@Override
	public double score() {
		return scoreValue;
	}

	@Override
	public boolean isActive() {
		return active;
	}
}
