package unnamed;

import java.util.SortedSet;

/**
 * A sorted set view of a sorted map's entries or keys.
 */
public interface EntryCollection<T> extends EntrySetView<T>, SortedSet<T> {
}
