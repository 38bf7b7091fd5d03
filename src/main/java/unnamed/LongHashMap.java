/*
 * Maps primitive long keys to Object values with a chained hash table whose bucket count is a
 * power of two, so a key's bucket is its HashUtil 32-bit hash masked by capacity minus one. put,
 * get, containsKey and remove all find the bucket this way and walk its singly linked Entry chain,
 * and put doubles the table once size reaches threshold. Lookups that miss return a per-map
 * default value rather than null. A static block loads the Entry constructor and Object.equals
 * under a privileged action, and clone and containsValue call them reflectively when keys are not
 * flagged primitive.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import com.jogamp.common.JogampRuntimeException;
import com.jogamp.common.util.HashUtil;
import com.jogamp.common.util.ReflectionUtil;

public class LongHashMap
        implements Cloneable, Iterable<LongHashMap.Entry> {

    private final float loadFactor;
    /**
     * Its length always equals capacity, a power of two, so index = hash & mask stays in range.
     */
    private Entry table[];
    private int size;
    /**
     * Equals capacity - 1; with capacity 16 the mask is 15 and keeps the low four hash bits.
     */
    private int mask;
    private int capacity;
    /**
     * Holds (int)(capacity * loadFactor); put grows the table when size reaches this value.
     */
    private int threshold;
    /**
     * Returned by get, remove and put when no entry held the key, so a stored value equal to it
     * cannot be told apart from a miss.
     */
    private Object defaultValue = null;

    /**
     * Object.class.isPrimitive() is false, so this flag is false and clone and containsValue take
     * their reflective branches.
     */
    private static final boolean primitiveKeys = Object.class.isPrimitive();
    private static Constructor<Entry> entryConstructor;
    private static Method equalsMethod;

    static {

        if (!primitiveKeys) {

            final Class<?> objectClass = Object.class;
            final Class<?> longClass = long.class;
            // The lookups run inside doPrivileged so reflection works under a security manager;
            // the holder carries both results out of the single run call.
            final EqualsMethodHolder holder = AccessController.doPrivileged(new PrivilegedAction<EqualsMethodHolder>() {

                public EqualsMethodHolder loadHolder() {
                    final EqualsMethodHolder holder = new EqualsMethodHolder();
                    // Matches the Entry(long, Object, Entry) constructor that clone uses to build
                    // copied chain nodes.
                    holder.constructor = (Constructor<Entry>) ReflectionUtil.getConstructor(Entry.class, new Class[] { longClass, objectClass, Entry.class, });
                    try {
                        // Object.equals is looked up once here; Method.invoke dispatches on the
                        // receiver, so an override in the value's class still runs.
                        holder.method = objectClass.getDeclaredMethod("equals", Object.class);
                        return holder;
                    } catch (NoSuchMethodException e) {
                        throw new JogampRuntimeException("Class " + objectClass + " doesn't support equals(Object)");
                    }
                }

                @Override
                public EqualsMethodHolder run() {
                    return loadHolder();
                }
            });
            entryConstructor = holder.constructor;
            equalsMethod = holder.method;
        } else {
            entryConstructor = null;
            equalsMethod = null;
        }
    }

    /**
     * Carries the two reflective results out of the privileged action, which can return only one
     * object.
     */
    static class EqualsMethodHolder {

        Constructor<Entry> constructor = null;
        Method method = null;
    }

    public LongHashMap() {
        this(16, DEFAULT_LOAD_FACTOR);
    }

    public LongHashMap(int initialCapacity) {
        this(initialCapacity, DEFAULT_LOAD_FACTOR);
    }

    /**
     * Rounds initialCapacity up to a power of two, for example 10 gives capacity 16, threshold 12
     * at load factor 0.75, and mask 15; 0 gives capacity 1.
     */
    public LongHashMap(int initialCapacity, float loadFactor) {
        if (initialCapacity > 1 << 30) {
            throw new IllegalArgumentException("initialCapacity is too large.");
        }
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("initialCapacity must be greater than zero.");
        }
        if (loadFactor <= 0) {
            throw new IllegalArgumentException("loadFactor must be greater than zero.");
        }
        capacity = 1;
        while (capacity < initialCapacity) {
            capacity <<= 1;
        }
        this.loadFactor = loadFactor;
        threshold = (int) (capacity * loadFactor);
        table = new Entry[capacity];
        mask = capacity - 1;
    }

    /**
     * Used only by clone: it copies the counters and allocates an empty table of the same length,
     * which clone then fills bucket by bucket.
     */
    private LongHashMap(float loadFactor, int tableLength, int size, int mask, int capacity, int threshold, Object defaultValue) {
        this.loadFactor = loadFactor;
        table = new Entry[tableLength];
        this.size = size;
        this.mask = mask;
        this.capacity = capacity;
        this.threshold = threshold;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object clone() {
        final LongHashMap map = new LongHashMap(loadFactor, table.length, size, mask, capacity, threshold, defaultValue);
        // Holds one bucket's chain at a time; the inner loop empties it again before the next
        // bucket.
        final ArrayList<Entry> rebuildBuffer = new ArrayList<Entry>();
        Entry rebuildEntry;
        final Entry table[] = this.table;
        for (int i = table.length - 1; i >= 0; --i) {
            rebuildEntry = table[i];
            while (null != rebuildEntry) {
                rebuildBuffer.add(rebuildEntry);
                rebuildEntry = rebuildEntry.next;
            }
            final int rebuildSize = rebuildBuffer.size();
            Entry tableEntry = null;
            // rebuild the bucket chain back to front so the original order is kept
            for (int ii = rebuildSize - 1; ii >= 0; --ii) {
                rebuildEntry = rebuildBuffer.remove(ii);
                if (primitiveKeys) {
                    tableEntry = new Entry(rebuildEntry.key, rebuildEntry.value, tableEntry);
                } else {
                    // Each value is copied through the clone method declared on its runtime class.
                    // A JogampRuntimeException is thrown if that class declares none.
                    final Object valueCopy = ReflectionUtil.callMethod(rebuildEntry.value, cloneMethodOf(rebuildEntry.value));
                    tableEntry = (Entry) ReflectionUtil.createInstance(entryConstructor, rebuildEntry.key, valueCopy, tableEntry);
                }
            }
            // Each copied bucket goes to the same index, which is right because the mask is copied
            // unchanged.
            map.table[i] = tableEntry;
        }
        return map;
    }

    public boolean containsValue(Object value) {
        Entry table[] = this.table;
        for (int i = table.length; i-- > 0;) {
            for (Entry entry = table[i]; entry != null; entry = entry.next) {
                if (primitiveKeys) {
                    if (entry.value == value) {
                        return true;
                    }
                } else {
                    // Calls value.equals(entry.value); the value passed in is the receiver, so a
                    // null argument fails here.
                    if ((Boolean) ReflectionUtil.callMethod(value, equalsMethod, entry.value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean containsKey(long key) {
        int index = HashUtil.getAddrHash32_EqualDist(key)&mask;
        for (Entry e = table[index]; e != null; e = e.next) {
            if (e.key == key) {
                return true;
            }
        }
        return false;
    }

    public Object get(long key) {
        int index = HashUtil.getAddrHash32_EqualDist(key)&mask;
        for (Entry e = table[index]; e != null; e = e.next) {
            if (e.key == key) {
                return e.value;
            }
        }
        return defaultValue;
    }

    /**
     * Returns the replaced value when the key already existed, or defaultValue after inserting a
     * new entry at the head of its chain.
     */
    public Object put(long key, Object value) {
        final Entry table[] = this.table;
        int index = HashUtil.getAddrHash32_EqualDist(key)&mask;
        for (Entry e = table[index]; e != null; e = e.next) {
            if (e.key == key) {
                Object result = e.value;
                e.value = value;
                return result;
            }
        }
        table[index] = new Entry(key, value, table[index]);
        // size is compared before it is incremented: with threshold 12, the insert that finds size
        // 12 makes it 13 and doubles capacity from 16 to 32, giving threshold 24.
        if (size++ >= threshold) {
            int newCapacity = 2 * capacity;
            final Entry newTable[] = new Entry[newCapacity];
            int updatedMask = newCapacity - 1;
            for (int i = 0; i < table.length; i++) {
                Entry e = table[i];
                if (e != null) {
                    // Each old bucket is cleared while its chain is moved, so nodes are relinked
                    // rather than copied.
                    table[i] = null;
                    do {
                        Entry next = e.next;
                        index = HashUtil.getAddrHash32_EqualDist(e.key)&updatedMask;
                        // Nodes are pushed onto the head of the new bucket, so entries that share
                        // a bucket end up in reverse order.
                        e.next = newTable[index];
                        newTable[index] = e;
                        e = next;
                    } while (e != null);
                }
            }
            this.table = newTable;
            capacity = newCapacity;
            threshold = (int) (newCapacity * loadFactor);
            mask = updatedMask;
        }
        return defaultValue;
    }

    /**
     * Copies every entry of the other map through put, so existing keys are overwritten and the
     * table may grow along the way.
     */
    public void putAll(LongHashMap map) {
        for (Entry e : map) {
            put(e.key, e.value);
        }
    }

    public Object remove(long key) {
        final Entry table[] = this.table;
        int index = HashUtil.getAddrHash32_EqualDist(key)&mask;
        // pred starts equal to e so that a match on the head can be told apart and unlinked from
        // the bucket slot.
        Entry pred, e = pred = table[index];
        while (e != null) {
            Entry next = e.next;
            if (e.key == key) {
                --size;
                if (pred == e) {
                    table[index] = next;
                } else {
                    pred.next = next;
                }
                return e.value;
            }
            pred = e;
            e = next;
        }
        return defaultValue;
    }

    public int size() {
        return size;
    }

    public int capacity() {
        return capacity;
    }

    /**
     * Empties every bucket but keeps the current capacity, mask and threshold.
     */
    public void clear() {
        Arrays.fill(table, null);
        size = 0;
    }

    @Override
    public Iterator<Entry> iterator() {
        return new EntryIterator(table);
    }

    public Object replaceDefaultValue(Object defaultValue) {
        Object old = this.defaultValue;
        this.defaultValue = defaultValue;
        return old;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * Walks the table array it was given, bucket by bucket, following each chain; next always
     * holds the entry the following call will return.
     */
    static final class EntryIterator implements Iterator {

        private final Entry[] table;
        private int index;
        private Entry next;

        private EntryIterator(Entry[] table) {
            this.table = table;
            // Primes next with the first entry; the returned null is dropped.
            advance();
        }


        public boolean hasNext() {
            return next != null;
        }

        /**
         * Returns the current next, then moves to its chain successor, or to the head of the next
         * non-empty bucket, or to null when the table is exhausted.
         */
        public Entry advance() {
            Entry entry = next;
            if (entry != null && entry.next != null) {
                next = entry.next;
            } else {
                while (index < table.length) {
                    Entry bucket = table[index++];
                    if (bucket != null) {
                        next = bucket;
                        return entry;
                    }
                }
                next = null;
            }
            return entry;
        }

        public void remove() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public Object next() {
            return advance();
        }
    }

    public static final class Entry {

        public final long key;
        public Object value;
        /**
         * Links entries that share a bucket; null ends the chain.
         */
        Entry next;

        Entry(long key, Object value, Entry next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }

        public long getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        /**
         * Writes the entry as [key:value]; a null builder is replaced by a new one, which is then
         * returned.
         */
        public StringBuilder appendTo(StringBuilder builder) {
            if (null == builder) {
                builder = new StringBuilder();
            }
            builder.append("[").append(key).append(":").append(value).append("]");
            return builder;
        }

        @Override
        public String toString() {
            return appendTo(null).toString();
        }
    }

    /**
     * Writes entries in iteration order, separated by ", " and wrapped in braces, for example
     * {[1:a], [2:b]}; an empty map gives {}.
     */
    public StringBuilder appendTo(StringBuilder builder) {
        if (null == builder) {
            builder = new StringBuilder();
        }
        builder.append("{");
        Iterator<Entry> iterator = iterator();
        while (iterator.hasNext()) {
            iterator.next().appendTo(builder);
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("}");
        return builder;
    }

    @Override
    public String toString() {
        return appendTo(null).toString();
    }

    /**
     * getDeclaredMethod finds only a clone declared on the value's exact runtime class, so one
     * inherited from a superclass is not found.
     */
    private static Method cloneMethodOf(final Object source) {
        final Class type = source.getClass();
        return AccessController.doPrivileged(new PrivilegedAction<Method>() {
            @Override
            public Method run() {
                try {
                    return type.getDeclaredMethod("clone");
                } catch (NoSuchMethodException e) {
                    throw new JogampRuntimeException("Class " + type + " doesn't support clone()", e);
                }
            }
        });
    }

    private static final float DEFAULT_LOAD_FACTOR = 0.75f;

}
