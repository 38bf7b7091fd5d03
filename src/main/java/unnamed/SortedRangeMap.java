/*
 * Maps a range-based sorted map onto java.util.SortedMap: the standard view and submap methods are
 * default methods that hand off to the range methods and collections an implementor supplies.
 * Entries come from executorEntries, whose ExecutorFactory elements are passed off as the map's
 * entry collection through an unchecked raw-type cast.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public interface SortedRangeMap<K, V> extends MapBase<K, V>, SortedMap<K, V> {

  public static interface RangeMap<K, V> extends 
      EntryCollection<MapBase.ExecutorFactory<K, V>>, 
      MapBase.SortedMapBase<K, V> {
    
    @Override
    public RangeMapBase<MapBase.ExecutorFactory<K, V>> rangeMapBase();
    
    
    public RangeMapBase<MapBase.ExecutorFactory<K, V>> rangeMapBase(
        final MapBase.ExecutorFactory<K, V> entry);
  }
  
  
  
  public SortedRangeMap<K, V> subRange(K fromKey, K toKey);
  
  public SortedRangeMap<K, V> headRange(K toKey);
  
  public SortedRangeMap<K, V> tailRange(K fromKey);
  
  @Override
  public default EntryCollection<Map.Entry<K, V>> entries() {
    // The double cast through the raw type returns the executor-entry collection itself, without
    // copying, and nothing checks element types here.
    return (EntryCollection<Map.Entry<K, V>>) (EntryCollection) executorEntries();
  }
  
  public EntryCollection<MapBase.ExecutorFactory<K, V>> executorEntries();
  
  @Override
  public EntryCollection<K> sortedKeySet();
  
  @Override
  public ElementCollection<V> valueCollection();
  
  @Override
  public abstract Comparator<? super K> comparator();
  
  
  @Override
  public default EntrySetView entrySetView() {
    return executorEntries();
  }

  @Override
  public default Set entrySet() {
    return entries();
  }

  @Override
  public default Collection values() {
    return valueCollection();
  }

  @Override
  public default Set keySet() {
    return sortedKeySet();
  }

  /**
   * The cast to K is erased, so no type check happens at this point.
   */
  @Override
  public default SortedMap tailMap(Object fromKey) {
    return tailRange((K)fromKey);
  }

  @Override
  public default SortedMap headMap(Object toKey) {
    return headRange((K)toKey);
  }

  @Override
  public default SortedMap subMap(Object fromKey, Object toKey) {
    return subRange((K)fromKey, (K)toKey);
  }
}
