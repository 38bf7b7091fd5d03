/*
 * Keeps values keyed by objects compared by identity while still letting those key objects be
 * garbage collected. Each key is wrapped in a WeakKey registered with one shared ReferenceQueue
 * and stored in a backing HashMap. Most public methods first drain that queue through
 * expungeStaleEntries, dropping entries whose key was collected; execute can instead drain it
 * continuously on its own thread. Each method that reads or changes this instance's backing map
 * holds this object's monitor while doing so, and computeCapacity sizes the maps built by create
 * and putAll.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A Map that stores keys as weak references. Uses reference equality instead
 * of equals().
 * @param <K> Key type
 * @param <V> Value type
 */
public class WeakKeyMap<K, V> implements Map<K, V> {

    /**
     * Every WeakKey made here, including the temporary probe keys built by get, containsKey and
     * remove, is registered on this queue.
     */
    private final ReferenceQueue<K> queue = new ReferenceQueue<>();
    private final Map<WeakKey<K>, V> map;

    public WeakKeyMap() {
        this.map = new HashMap<>();
    }

    public WeakKeyMap(int initialCapacity, float loadFactor) {
        this.map = new HashMap<>(initialCapacity, loadFactor);
    }

    public static WeakKeyMap<?, ?> create(int expected, float loadFactor) {
        // The load factor travels in a one-element array so computeCapacity can hand back the
        // value it adjusted.
        float[] newLoadFactor = {loadFactor};
        int capacity = computeCapacity(expected, newLoadFactor);
        return new WeakKeyMap<>(capacity, newLoadFactor[0]);
    }

    // Computes initial capacity for maps; may raise the load factor in steps
    // of 0.01 (up to 0.86) and writes the adjusted value back into loadFactor[0]
    public static int computeCapacity(int expectedSize, float[] loadFactor) {
        if (expectedSize >= (1 << 30)) {
            return Integer.MAX_VALUE;
        } else {
            float load = loadFactor[0];
            // For expectedSize 12 and load 0.75: 12 / 0.75 = 16, plus 1 gives 17.
            int initialCapacity = (int) ((expectedSize / load) + 1.0F);
            if (SizeUtil.Capacity.isUnsuitable(initialCapacity) &&
                    !(0.86F <= load)) {
                // Raising the load lowers the capacity; continuing the example, load about 0.76
                // gives 12 / 0.76 + 1, which is about 16.79 and truncates to 16. The loop stops
                // once isUnsuitable rejects nothing or load reaches 0.86.
                do {
                    load += 0.01F;
                    initialCapacity = (int) ((expectedSize / load) + 1.0F);
                } while (SizeUtil.Capacity.isUnsuitable(initialCapacity) && 0.86F > load);
                loadFactor[0] = load;
            }
            return initialCapacity;
        }
    }

    public synchronized void clear() {
        this.map.clear();
        expungeStaleEntries();
    }

    public synchronized boolean containsKey(Object key) {
        expungeStaleEntries();
        // The probe key hashes and compares by the caller's object identity, so it matches the
        // stored key wrapping that same object.
        return this.map.containsKey(new WeakKey<>((K) key, this.queue));
    }

    public synchronized boolean containsValue(Object value) {
        expungeStaleEntries();
        return this.map.containsValue(value);
    }

    public synchronized Set<Map.Entry<K, V>> entrySet() {
        expungeStaleEntries();
        Set<Map.Entry<K, V>> ret = new HashSet<>();
        // Builds a snapshot; entries whose key was already cleared are skipped, and each kept
        // entry holds its key strongly.
        for (Map.Entry<WeakKey<K>, V> ref : this.map.entrySet()) {
            final K key = ref.getKey().get();
            if (null != key) {
                final V value = ref.getValue();
                Map.Entry<K, V> entry = new Map.Entry<K, V>() {
                    public K getKey() {
                        return key;
                    }

                    public V getValue() {
                        return value;
                    }

                    public V setValue(V value) {
                        throw new UnsupportedOperationException();
                    }
                };
                ret.add(entry);
            }
        }
        return Collections.unmodifiableSet(ret);
    }

    public synchronized Set<K> keySet() {
        expungeStaleEntries();
        Set<K> ret = new HashSet<>();
        for (WeakKey<K> ref : this.map.keySet()) {
            K key = ref.get();
            if (null != key) {
                ret.add(key);
            }
        }
        return Collections.unmodifiableSet(ret);
    }

    @SuppressWarnings("checked")
    public synchronized boolean equals(Object o) {
        if (!(o instanceof WeakKeyMap)) {
            return false;
        }
        // Backing maps compare through WeakKey equality, so keys match only when they wrap the
        // same object.
        return this.map.equals(((WeakKeyMap) o).map);
    }

    public synchronized V get(Object key) {
        expungeStaleEntries();
        return this.map.get(new WeakKey<>((K) key, this.queue));
    }

    public synchronized V put(K key, V value) {
        expungeStaleEntries();
        return this.map.put(new WeakKey<>(key, this.queue), value);
    }

    public synchronized int hashCode() {
        expungeStaleEntries();
        return this.map.hashCode();
    }

    public synchronized boolean isEmpty() {
        expungeStaleEntries();
        return this.map.isEmpty();
    }

    public void putAll(Map<? extends K, ? extends V> t) {
        int size = t.size();
        if (0 >= size) {
            return;
        }
        // Starts from the usual HashMap load factor; computeCapacity may raise it.
        float[] loadFactor = {0.75f};
        int capacity = computeCapacity(size, loadFactor);
        // The temporary map is filled without holding the lock; only the merge below takes it.
        Map<WeakKey<K>, V> m = new HashMap<>(capacity, loadFactor[0]);
        Iterator<? extends Entry<? extends K, ? extends V>> iterator = t.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<? extends K, ? extends V> e = iterator.next();
            m.put(new WeakKey<>(e.getKey(), this.queue), e.getValue());
        }
        synchronized (this) {
            this.map.putAll(m);
        }
        expungeStaleEntries();
    }

    public synchronized V remove(Object key) {
        expungeStaleEntries();
        return this.map.remove(new WeakKey((K) key, this.queue));
    }

    public synchronized int size() {
        expungeStaleEntries();
        return this.map.size();
    }

    public synchronized Collection<V> values() {
        expungeStaleEntries();
        // Unlike keySet and entrySet, this returns the backing map's own values view rather than a
        // copy.
        return this.map.values();
    }

    /**
     * Removes the entry of each key as it is collected, waiting for the next one in between,
     * until the thread is interrupted.
     */
    public void execute() {
        try {
            while (true) {
                // Blocks until a key is collected, so this loop needs a dedicated thread.
                Reference<? extends K> ref = this.queue.remove();
                synchronized (this) {
                    this.map.remove(ref);
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which catching the exception cleared, so the caller can
            // see it.
            Thread.currentThread().interrupt();
        }
    }

    private synchronized void expungeStaleEntries() {
        for (Reference<? extends K> ref = this.queue.poll(); ref != null; ref = this.queue.poll()) {
            // The queue is private and only WeakKey instances register with it, so each polled
            // reference is a WeakKey.
            WeakKey<K> key = (WeakKey<K>) ref;
            this.map.remove(key);
        }
    }

    static class WeakKey<K> extends WeakReference<K> {

        /**
         * Captured at construction because get() returns null once the key is collected; the stale
         * key keeps its hash, so remove can still find its bucket.
         */
        final int hash;

        WeakKey(K key, ReferenceQueue<K> queue) {
            super(key, queue);
            this.hash = System.identityHashCode(key);
        }

        public int hashCode() {
            return this.hash;
        }

        public boolean equals(Object o) {
            // Identity lets a cleared key taken from the queue still match its own map entry.
            if (this == o) {
                return true;
            }
            if (!(o instanceof WeakKey)) {
                return false;
            }
            WeakKey<K> wr = (WeakKey) o;
            // Compares referents by identity; two keys whose referents are both cleared compare
            // equal.
            return get() == wr.get();
        }
    }
}
