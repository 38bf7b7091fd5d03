package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map from objects to chars, with typed views of its entries, keys and values.
 */
public interface CharMap<K> extends Map<K, Character> {
	/**
	 * In these views the values are boxed as Character, as Map requires.
	 */
	Set<Map.Entry<K, Character>> entrySetTyped();

	Set<CharEntry<K>> sortedEntries();

	Set<K> keySetTyped();

	CharCollection valueView();

	interface CharEntry<K> extends Map.Entry<K, Character> {
	}

	interface FastEntrySet<K> extends Set<CharEntry<K>> {
		/**
		 * Returns an iterator over the set's entries.
		 */
		Iterator<CharEntry<K>> rangeView();
	}
}
