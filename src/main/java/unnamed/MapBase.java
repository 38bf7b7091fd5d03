package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map from objects to objects, with typed views of its entries, keys and values.
 */
public interface MapBase<K, V> extends Map<K, V> {
	Set<Map.Entry<K, V>> entries();

	Set<K> sortedKeySet();

	ElementCollection<V> valueCollection();

	EntrySetView<ExecutorFactory<K, V>> entrySetView();

	interface ExecutorFactory<K, V> extends Map.Entry<K, V> {
	}

	interface SortedMapBase<K, V> extends Set<ExecutorFactory<K, V>> {
		Iterator<ExecutorFactory<K, V>> rangeMapBase();
	}
}
