package unnamed;

import java.util.Iterator;

/**
 * An iterator over the entries of a sorted map's entry set.
 */
public interface RangeMapBase<E> extends Iterator<E> {
}
