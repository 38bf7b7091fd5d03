package unnamed;

import java.util.Collection;

/**
 * A collection view of a map's char values.
 */
public interface CharCollection extends Collection<Character> {
}
