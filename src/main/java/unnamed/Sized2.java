/*
 * Describes a pair of int values whose natural ordering is handed to compareArea.
 */
package unnamed;

public interface Sized2 extends Comparable, Identified {

    int getX();
    int getY();

    int compareArea(Sized2 other);

    @Override
    boolean equals(Object object);

    @Override
    int hashCode();

    @Override
    default int compareTo(Object object) {
        return compareArea((Sized2) object);
    }
}
