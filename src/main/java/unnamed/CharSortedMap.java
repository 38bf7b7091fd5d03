/*
 * Adapts a char-valued map to the java.util SortedMap interface by routing the generic views to
 * typed methods that implementations supply. subMap, headMap and tailMap return the typed range
 * maps, and keySet and values return the typed key and value collections. entrySet goes through
 * entrySetTyped, which reuses sortedEntries, so implementers provide one entry collection rather
 * than two.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public interface CharSortedMap<K> extends CharMap<K>, SortedMap<K, Character> {
    @Override
    default SortedMap<K, Character> subMap(K fromKey, K toKey) {
        return subMapTyped(fromKey, toKey);
    }

    @Override
    default SortedMap<K, Character> headMap(K toKey) {
        return headMapTyped(toKey);
    }

    @Override
    default SortedMap<K, Character> tailMap(K fromKey) {
        return tailMapTyped(fromKey);
    }

    CharSortedMap<K> subMapTyped(K fromKey, K toKey);

    CharSortedMap<K> headMapTyped(K toKey);

    CharSortedMap<K> tailMapTyped(K fromKey);

    @Deprecated
    @Override
    default Set<Map.Entry<K, Character>> entrySet() {
        return entrySetTyped();
    }

    @Deprecated
    @Override
    default EntryCollection<Map.Entry<K, Character>> entrySetTyped() {
        // The raw intermediate cast reinterprets the CharEntry collection as plain Map entries
        // without copying it.
        return (EntryCollection<Map.Entry<K, Character>>) (EntryCollection) sortedEntries();
    }

    @Override
    EntryCollection<CharMap.CharEntry<K>> sortedEntries();

    @Override
    EntryCollection<K> keySetTyped();

    @Override
    default Set<K> keySet() {
        return keySetTyped();
    }

    @Override
    CharCollection valueView();

    @Override
    default Collection<Character> values() {
        return valueView();
    }

    @Override
    Comparator<? super K> comparator();

    /**
     * Entry views that can also produce range views, either whole or bounded by a given entry.
     */
    interface SortedEntryMap<K> extends EntryCollection<CharMap.CharEntry<K>>, CharMap.FastEntrySet<K> {
        @Override
        RangeMapBase<CharMap.CharEntry<K>> rangeView();

        RangeMapBase<CharMap.CharEntry<K>> rangeView(CharMap.CharEntry<K> range);
    }
}
