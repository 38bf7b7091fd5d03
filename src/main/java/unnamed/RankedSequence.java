/*
 * Models a pair of an int rank and a long value, and maps many alias accessors and generic Pair2
 * methods onto just two getters, getRank and getValue. Copy methods funnel into withRank or
 * withValue, which throw UnsupportedOperationException unless an implementation overrides them.
 * The deprecated boxed overloads unbox their argument, so passing null throws
 * NullPointerException. The comparator orders pairs by rank first, then by value.
 */
package unnamed;

import java.util.Comparator;

public interface  RankedSequence extends Pair2 {
	int getRank();
	
	@Deprecated
	default Integer getRankBoxed() {
		return getRank();
	}
	
	@Deprecated
	default RankedSequence withRankBoxed(Integer v) {
		return withRank(v.intValue());
	}
	
	/**
	 * Every rank-changing alias ends here: withIndex, withPosition, withFirst, withFirstValue and
	 * replaceFirst. Overriding only this method makes all of them work.
	 */
	default RankedSequence withRank(int v) {
		throw new UnsupportedOperationException();
	}
	
	//alias for getRank()
	default int getIndex() {
		return getRank();
	}
	
	@Deprecated
	default Integer getIndexBoxed() {
		return getIndex();
	}
	
	@Deprecated
	default RankedSequence withIndex(Integer v) {
		return withIndex(v.intValue());
	}
	
	//alias for withRank()
	default RankedSequence withIndex(int v) {
		return withRank(v);
	}
	
	//alias for getRank()
	default int getPosition() {
		return getIndex();
	}
	
	@Deprecated
	default Integer getPositionBoxed() {
		return getPosition();
	}
	
	@Deprecated
	default RankedSequence withPosition(Integer v) {
		return withPosition(v.intValue());
	}
	
	//alias for withRank()
	default RankedSequence withPosition(int v) {
		return withRank(v);
	}
	
	@Deprecated
	default RankedSequence withValue(Long v) {
		return withValue(v.longValue());
	}
	
	/**
	 * Every value-changing alias ends here, including withSequence, withPositionValue, withSecond,
	 * withSecondValue and replaceSecond.
	 */
	default RankedSequence withValue(long v) {
		throw new UnsupportedOperationException();
	}
	
	//alias for getValue()
	default long longValue() {
		return getValue();
	}
	
	@Deprecated
	default Long longValueBoxed() {
		return longValue();
	}
	
	//alias for getValue()
	default long valueAsLong() {
		return getValue();
	}
	
	@Deprecated
	default Long valueAsLongBoxed() {
		return valueAsLong();
	}
	
	//alias for withValue
	default RankedSequence withSequence(long v) {
		return withValue(v);
	}
	
	@Deprecated
	default RankedSequence withSequence(Long v) {
		return withSequence(v.longValue());
	}
	
	//alias for withValue
	default RankedSequence withPositionValue(long v) {
		return withValue(v);
	}
	
	@Deprecated
	default RankedSequence withPositionValue(Long v) {
		return withPositionValue(v.longValue());
	}
	
	long getValue();
	
	@Deprecated
	default Long getValueBoxed() {
		return getValue();
	}
	
	static RankedSequence of(int rank, long value) {
		return new RankSequencePair(rank, value);
	}
	
	static Comparator<RankedSequence> comparator(){
		// Integer.compare and Long.compare return a sign without subtracting, so extreme values
		// cannot overflow. For example, (1, 9) sorts before (2, 0), and (1, 3) sorts before (1,
		// 5).
		return (one,other) -> {
			var compare = Integer.compare(one.getRank(), other.getRank());
			if (compare != 0)
				return compare;
			return Long.compare(one.getValue(), other.getValue());
		};
	}
	
	/**
	 * In the generic Pair2 view, value, second and secondValue report the boxed long value, while
	 * first, firstValue and getFirst report the boxed rank.
	 */
	@Override
	@Deprecated
	default Object value() {
		return valueAsLongBoxed();
	}
	
	@Override
	@Deprecated
	default Object firstValue() {
		return getPositionBoxed();
	}
	
	@Override
	@Deprecated
	default Pair2 replaceSecond(Object o) {
		// The argument must really be a Long. Passing an Integer throws ClassCastException,
		// because a cast does not widen boxed numbers.
		return withPositionValue((Long) o);
	}
	
	@Override
	@Deprecated
	default Pair2 withFirst(Object o) {
		// The argument here must be an Integer; a Long or Short fails the cast.
		return withPosition((Integer) o);
	}
	
	@Override
	@Deprecated
	default Pair2 withSecondValue(Object o) {
		return withSequence((Long) o);
	}
	
	@Override
	@Deprecated
	default Pair2 withFirstValue(Object o) {
		return withIndex((Integer) o);
	}
	
	@Override
	@Deprecated
	default Object second() {
		return longValueBoxed();
	}
	
	@Override
	@Deprecated
	default Object first() {
		return getIndexBoxed();
	}
	
	@Override
	@Deprecated
	default Pair2 withSecond(Object o) {
		return withValue((Long) o);
	}
	
	@Override
	@Deprecated
	default Pair2 replaceFirst(Object o) {
		return withRankBoxed((Integer) o);
	}
	
	@Override
	@Deprecated
	default Object secondValue() {
		return getValueBoxed();
	}
	
	@Override
	@Deprecated
	default Object getFirst() {
		return getRankBoxed();
	}
}
