/*
 * Holds a double score and a boolean active flag and also exposes them through the Object-typed
 * Pair2 accessors, where the first value is the score and the second is the flag. All the with and
 * replace variants, and the Pair2 withFirst and withSecond methods, end in setScore or setActive.
 * Those two throw UnsupportedOperationException unless an implementer overrides them. The Boolean
 * and Double overloads unbox their argument, so null throws NullPointerException.
 */
package unnamed;

import java.util.Comparator;

public interface ScoreState extends Pair2 {

	double score();

	@Deprecated
	default Double boxedScore() {
		return this.score();
	}

	/**
	 * An implementer must override this, or every score-changing method here throws.
	 */
	default ScoreState setScore(double score) {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	default ScoreState setScore(Double score) {
		return this.setScore(score.doubleValue());
	}

	/**
	 * scoreValue and rawScore both lead back to score(), so overriding score() changes all of
	 * them.
	 */
	default double scoreValue() {
		return this.score();
	}

	@Deprecated
	default Double boxedScoreValue() {
		return this.scoreValue();
	}

	default ScoreState withScore(double score) {
		return this.setScore(score);
	}

	@Deprecated
	default ScoreState withScore(Double score) {
		return this.withScore(score.doubleValue());
	}

	default double rawScore() {
		return this.scoreValue();
	}

	@Deprecated
	default Double boxedRawScore() {
		return this.rawScore();
	}

	default ScoreState replaceScore(double score) {
		return this.setScore(score);
	}

	@Deprecated
	default ScoreState replaceScore(Double score) {
		return this.replaceScore(score.doubleValue());
	}

	boolean isActive();

	@Deprecated
	default Boolean boxedIsActive() {
		return this.isActive();
	}

	/**
	 * An implementer must override this, or every flag-changing method here throws.
	 */
	default ScoreState setActive(boolean active) {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	default ScoreState setActive(Boolean active) {
		return this.setActive(active.booleanValue());
	}

	default boolean isRunning() {
		return this.isActive();
	}

	@Deprecated
	default Boolean boxedIsRunning() {
		return this.isRunning();
	}

	default ScoreState withActive(boolean active) {
		return this.setActive(active);
	}

	@Deprecated
	default ScoreState withActive(Boolean active) {
		return this.withActive(active.booleanValue());
	}

	default boolean isReady() {
		return this.isActive();
	}

	@Deprecated
	default Boolean boxedIsReady() {
		return this.isReady();
	}

	default ScoreState replaceActive(boolean active) {
		return this.setActive(active);
	}

	@Deprecated
	default ScoreState replaceActive(Boolean active) {
		return this.replaceActive(active.booleanValue());
	}

	public static ScoreState create(double score, boolean active) {
		return new ImmutableScoreState(score, active);
	}

	/**
	 * Orders by score using Double.compare, so NaN sorts above every number and -0.0 below 0.0.
	 * Ties go to the flag, where false comes first: (1.0, true) sorts before (2.0, false), and
	 * (1.0, false) sorts before (1.0, true).
	 */
	public static Comparator<ScoreState> comparator() {
		return (a, b) -> {
			int cmp = Double.compare(a.score(), b.score());
			return cmp != 0 ? cmp : Boolean.compare(a.isActive(), b.isActive());
		};
	}

	@Override
	@Deprecated
	default Object value() {
		// value() gives the active flag, not the score.
		return this.boxedIsReady();
	}

	@Override
	@Deprecated
	default Object getFirst() {
		return this.boxedRawScore();
	}

	@Override
	@Deprecated
	default Pair2 replaceSecond(Object o) {
		// A non-Boolean argument throws ClassCastException.
		return this.replaceActive((Boolean) o);
	}

	@Override
	@Deprecated
	default Pair2 replaceFirst(Object o) {
		// An Integer argument fails this cast instead of widening to double.
		return this.replaceScore((Double) o);
	}

	@Override
	@Deprecated
	default Pair2 withSecondValue(Object o) {
		return this.withActive((Boolean) o);
	}

	@Override
	@Deprecated
	default Pair2 withFirstValue(Object o) {
		return this.withScore((Double) o);
	}

	@Override
	@Deprecated
	default Object second() {
		return this.boxedIsRunning();
	}

	@Override
	@Deprecated
	default Object first() {
		return this.boxedScoreValue();
	}

	@Override
	@Deprecated
	default Pair2 withSecond(Object o) {
		return this.setActive((Boolean) o);
	}

	@Override
	@Deprecated
	default Pair2 withFirst(Object o) {
		return this.setScore((Double) o);
	}

	@Override
	@Deprecated
	default Object secondValue() {
		return this.boxedIsActive();
	}

	@Override
	@Deprecated
	default Object firstValue() {
		return this.boxedScore();
	}

}
