/*
 * Map whose values are held through references: each stored value is wrapped by createReference in
 * a backing map (a WeakHashMap unless one is given), and reads unwrap it, so a value can vanish
 * once its reference is cleared. The value-based queries size, values, containsValue and entrySet
 * run through findEntry, which scans the backing entries, drops those whose referent is gone and
 * hands the rest to a selector that stops the scan by returning non-null. containsKey, keySet,
 * clear, equals, hashCode and toString delegate directly to the backing map without this pruning.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WeakValueMap extends AbstractMap
{
  private final Map map;

  public WeakValueMap() {
    this(new WeakHashMap());
  }

  public WeakValueMap(Map map) {
    this.map = map;
  }

  public Object get(Object key) {
    Reference ref = (Reference) map.get(key);
    // A missing key and a cleared reference both yield null.
    return (ref != null) ? ref.get() : null;
  }

  public Object put(Object key, Object value) {
    Reference ref = (Reference) map.put(key, createReference(value));
    // Returns the previous value only while it is still reachable; a replaced value already
    // collected reads as null.
    return (ref == null) ? null : ref.get();
  }

  public Object remove(Object key) {
    Reference ref = (Reference) map.remove(key);
    return (ref == null) ? null : ref.get();
  }

  /** Wraps a value before it is stored; subclasses may use another reference type. */
  protected Reference createReference(Object value) {
    return new WeakReference(value);
  }

  public boolean containsValue(Object value) {
    // Identity comparison works because the selector returns the Boolean.TRUE constant on the
    // first match, which also ends the scan.
    return Boolean.TRUE == findEntry(new EntrySelector() {
      public Object select(Object other) {
        return other.equals(value) ? 
          Boolean.TRUE : null;
      }
    }, 0);
  }

  public int size() {
    // Counting through findEntry prunes cleared entries instead of counting them; three backing
    // entries with one cleared give 2.
    if (map.size() == 0) return 0;
    final int[] count = new int[1]; count[0] = 0;
    findEntry(new EntrySelector() {
      public Object select(Object other) { count[0]++; return null; }
    }, 0);

    return count[0];
  }

  public Collection values() {
    final ArrayList result = new ArrayList();
    if (map.size() == 0) return result;
    findEntry(new EntrySelector() {
      public Object select(Object other) {
        result.add(other);
        return null;
      }
    }, 0);
    return result;
  }

  interface EntrySelector {
    Object select(Object entry);
  }

  public Set entrySet() {
    final Set result = new HashSet();
    if (map.size() == 0) return result;
    findEntry(new EntryCollector(this, result), 2);
    return result;
  }

  /**
   * Passes live values (mode 0), keys (mode 1) or entries (mode 2) to the selector
   * until it returns non-null; entries whose value was collected are removed.
   */
  private Object findEntry(EntrySelector selector, int mode)
  {
    Object result = null;
    for (Iterator i = map.entrySet().iterator();
        (result == null) && i.hasNext();) {
      Map.Entry entry = (Map.Entry) i.next();
      Object value = ((Reference) entry.getValue()).get();
      // Removing through the iterator keeps the scan valid while pruning.
      if (value == null) { i.remove(); continue; } 

      switch (mode) {
        case 0: result = selector.select(value); break;
        case 1: result = selector.select(entry.getKey()); break;
        case 2: result = selector.select(entry); break;
      }
    }
    return result;
  }

  public boolean containsKey(Object key) {
    return map.containsKey(key);
  }

  public void clear() {
    map.clear();
  }

  public Set keySet() {
    return map.keySet();
  }

  public boolean equals(Object obj) {
    return obj == this || map.equals(obj);
  }

  public int hashCode() {
    return map.hashCode();
  }

  public String toString() {
    return map.toString();
  }
}
