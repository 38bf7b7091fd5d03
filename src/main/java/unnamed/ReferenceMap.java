package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Filter results by key; get gives null for a key never stored.
 */
public final class ReferenceMap<T> {

    /**
     * A plain HashMap: not synchronized, and a stored null reads like a missing key.
     */
    private final Map<CacheKey, T> values = new HashMap<>();

    public T get(CacheKey key) {
        return values.get(key);
    }

    public void put(CacheKey key, T value) {
        values.put(key, value);
    }
}
