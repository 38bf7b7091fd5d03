package unnamed;

import java.util.Set;

/**
 * A set view of a map's entries.
 */
public interface EntrySetView<T> extends Set<T> {
}
