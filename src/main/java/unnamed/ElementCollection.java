package unnamed;

import java.util.Collection;

/**
 * A collection view of a map's values.
 */
public interface ElementCollection<V> extends Collection<V> {
}
