/*
 * Builds the entry set of a WeakValueMap: each live backing entry that the map's scan hands to
 * select gets a view entry added to the shared set, which unwraps the stored reference on read and
 * writes back through the map's createReference.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.Set;

class EntryCollector implements WeakValueMap.EntrySelector
{
  private final Set entries;
  private final WeakValueMap outer;

  EntryCollector(WeakValueMap outer, Set entries) {
    this.outer = outer;
    this.entries = entries;
  }

  public Object select(final Object object) {
    final Map.Entry original = (Map.Entry) object;
    entries.add(new Map.Entry() {
      private final Map.Entry entry;
      private final EntryCollector collector;
      {
        collector = EntryCollector.this;
        entry = original;
      }

      public Object getKey() {
        return entry.getKey();
      }

      public Object getValue() {
        return ((Reference) entry.getValue()).get();
      }

      public Object setValue(Object value) {
        Reference ref =
          (Reference) entry.setValue(collector.outer.createReference(value));
        return (ref != null) ? ref.get() : null;
      }
    });
    // Null tells the scan to continue, so every live entry is collected.
    return null;
  }
}
