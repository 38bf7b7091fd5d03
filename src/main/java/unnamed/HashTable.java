package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A keyed cache of loaded objects (definitions, sprites, models) holding at most {@code size}
 * entries; when full, the least recently used entry is dropped.
 */
public class HashTable
{
	private final Map<Long, Object> entries;

	public HashTable(int size)
	{
		// With access order on, get moves an entry to the end, so the eldest entry is the least
		// recently used.
		entries = new LinkedHashMap<>(16, 0.75f, true)
		{
			@Override
			protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest)
			{
				// Checked after each put, so at most one entry is dropped at a time.
				return size() > size;
			}
		};
	}

	public Object get(long key)
	{
		return entries.get(key);
	}

	public void put(Object value, long key)
	{
		entries.put(key, value);
	}
}
