/*
 * Models a two-element pair with read accessors, aliases that all delegate to
 * firstValue/secondValue or withFirst/withSecond, a factory and an ordering. Replacement throws
 * UnsupportedOperationException unless an implementation overrides withFirst or withSecond.
 */
package unnamed;

import java.util.Comparator;

/**
 *
 * @param <L> first element
 * @param <R> second element
 */
public interface Pair2<L, R> {

    L firstValue();

    R secondValue();

    /**
     * withFirstValue and replaceFirst route here, so they throw too by default.
     */
    default Pair2<L, R> withFirst(L first) {
        throw new UnsupportedOperationException();
    }

    default Pair2<L, R> withSecond(R second) {
        throw new UnsupportedOperationException();
    }

    // convenient short-forms for first() and second()

    default L first() {
        return firstValue();
    }

    default R second() {
        return secondValue();
    }

    default Pair2<L, R> withSecondValue(R second) {
        return withSecond(second);
    }

    default Pair2<L, R> withFirstValue(L first) {
        return withFirst(first);
    }

    default L getFirst() {
        return firstValue();
    }

    default R getSecond() {
        return secondValue();
    }

    default Pair2<L, R> replaceFirst(L first) {
        return withFirst(first);
    }

    default Pair2<L, R> replaceSecond(R second) {
        return withSecond(second);
    }

    /**
     * Returns the second element, not the first.
     */
    default R value() {
        return secondValue();
    }

    static <L, R> Pair2<L, R> of(L first, R second) {
        return new PairImpl<>(first, second);
    }

    static <L, R> Comparator<Pair2<L, R>> comparator() {
        return (pair, other) -> {
            // Orders by first value, then by second on a tie: (1,"b") against (1,"a") gives 0,
            // then positive. Non-Comparable elements throw ClassCastException.
            int result = ((Comparable) pair.firstValue()).compareTo(other.firstValue());
            if (result != 0) {
                return result;
            }
            return ((Comparable) pair.secondValue()).compareTo(other.secondValue());
        };
    }
}
