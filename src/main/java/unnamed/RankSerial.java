/*
 * Models a pair of int values, a rank and a serial, behind many alias accessors that all funnel
 * into the abstract getRank and getSerial and the overridable setRank and setSerial. The default
 * setters throw UnsupportedOperationException, so every setter alias throws too unless an
 * implementation overrides setRank or setSerial. The Pair2 methods box these ints as Objects:
 * first maps to rank and second to serial. The of factory builds an immutable pair, and the
 * comparator sorts by rank, then serial.
 */
package unnamed;

import java.util.Comparator;

public interface RankSerial extends Pair2 {
    /**
     * The only rank source; every rank getter alias ends here.
     */
    int getRank();

    @Deprecated
    default Integer getRankBoxed() {
        return getRank();
    }

    // Unsupported unless an implementation allows changing the rank.
    default RankSerial setRank(int value) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    default RankSerial setRankBoxed(Integer value) {
        // A null argument throws NullPointerException while unboxing, before setRank runs.
        return setRank((int) value);
    }


    default int getRankValue() {
        return getRank();
    }

    @Deprecated
    default Integer getRankValueBoxed() {
        return getRankValue();
    }

    default RankSerial setRankValue(int value) {
        return setRank(value);
    }

    @Deprecated
    default RankSerial setRankValueBoxed(Integer value) {
        return setRankValue((int) value);
    }

    /**
     * Goes through getRankValue, so an override of getRankValue also changes this result.
     */
    default int getRankIndex() {
        return getRankValue();
    }

    @Deprecated
    default Integer getRankIndexBoxed() {
        return getRankIndex();
    }

    /**
     * Calls setRank directly, so an override of setRankValue does not affect this setter.
     */
    default RankSerial setRankIndex(int Index) {
        return setRank(Index);
    }

    @Deprecated
    default RankSerial setRankIndexBoxed(Integer Index) {
        return setRankIndex((int) Index);
    }


    /**
     * The only serial source; unlike the rank chain, both serial getter aliases call this
     * directly.
     */
    int getSerial();

    @Deprecated
    default Integer getSerialBoxed() {
        return getSerial();
    }

    // Unsupported unless an implementation allows changing the serial.
    default RankSerial setSerial(int value) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    default RankSerial setSerialBoxed(Integer value) {
        return setSerial((int) value);
    }

    default int getSerialIndex() {
        return getSerial();
    }

    @Deprecated
    default Integer getSerialIndexBoxed() {
        return getSerialIndex();
    }

    default RankSerial setSerialIndex(int Index) {
        return setSerial(Index);
    }

    @Deprecated
    default RankSerial setSerialIndexBoxed(Integer Index) {
        return setSerialIndex((int) Index);
    }

    default int getSerialValue() {
        return getSerial();
    }

    @Deprecated
    default Integer getSerialValueBoxed() {
        return getSerialValue();
    }

    default RankSerial setSerialValue(int value) {
        return setSerial(value);
    }

    @Deprecated
    default RankSerial setSerialValueBoxed(Integer value) {
        return setSerialValue((int) value);
    }


    /**
     * The returned pair is an immutable RankSerialPair, so its setters throw
     * UnsupportedOperationException.
     */
    static RankSerial of(final int rank, final int serial) {
        return new RankSerialPair(rank, serial);
    }

    // Orders by rank, then by serial.
    static Comparator<RankSerial> rankSerialComparator() {
        return (arr1, arr2) -> {
            // Integer.compare cannot overflow as subtraction could. For example, rank 1 with
            // serial 9 sorts before rank 2 with serial 0, and rank 2 with serial 3 sorts before
            // rank 2 with serial 5.
            int compare = Integer.compare(arr1.getRank(), arr2.getRank());
            if (compare != 0) {
                return compare;
            }
            return Integer.compare(arr1.getSerial(), arr2.getSerial());
        };
    }

    @Override
    @Deprecated
    default Object value() {
        return getSerialValueBoxed();
    }

    @Override
    @Deprecated
    default Object getFirst() {
        return getRankIndexBoxed();
    }

    @Override
    @Deprecated
    default Pair2 replaceSecond(Object o) {
        // A non-Integer argument throws ClassCastException. A null argument throws
        // NullPointerException when it is unboxed.
        return setSerialValueBoxed((Integer) o);
    }

    @Override
    @Deprecated
    default Pair2 replaceFirst(Object o) {
        return setRankIndexBoxed((Integer) o);
    }

    @Override
    @Deprecated
    default Pair2 withSecondValue(Object o) {
        return setSerialIndexBoxed((Integer) o);
    }

    @Override
    @Deprecated
    default Pair2 withFirstValue(Object o) {
        return setRankValueBoxed((Integer) o);
    }

    @Override
    @Deprecated
    default Object second() {
        return getSerialIndexBoxed();
    }

    @Override
    @Deprecated
    default Object first() {
        return getRankValueBoxed();
    }

    @Override
    @Deprecated
    default Pair2 withSecond(Object o) {
        return setSerialBoxed((Integer) o);
    }

    @Override
    @Deprecated
    default Pair2 withFirst(Object o) {
        return setRankBoxed((Integer) o);
    }

    @Override
    @Deprecated
    default Object secondValue() {
        return getSerialBoxed();
    }

    @Override
    @Deprecated
    default Object firstValue() {
        return getRankBoxed();
    }
}
