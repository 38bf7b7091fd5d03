/*
 * Immutable holder of four values sharing one type, read through public final fields, without
 * equals or hashCode.
 */
package unnamed;

public final class Quadruple<T> {
    public final T first;
    public final T second;
    public final T third;
    public final T fourth;

    public Quadruple(T first, T second, T third, T fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
