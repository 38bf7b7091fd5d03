/*
 * Marks entries of a ClientSetup whose values lie within a band below the maximum, choosing up to
 * eight spread evenly in key order, by writing a fixed value into setup.result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SoundSampler {
  public static final int MAGIC_ID = 13068;
  private static final int DEFAULT_VALUE = 42;
  private static final int MAX_SELECTED = 8;

  private SoundSampler() {
  }

  /**
   * Marks up to eight evenly spaced entries whose values lie near the maximum.
   */
  public static void selectSamples(ClientSetup setup) {
    if (setup == null || setup.count < 2 || setup.values == null) return;
    // Result is reallocated only when absent or shorter than count. Otherwise existing entries are
    // kept and only picked slots are overwritten.
    if (setup.result == null || setup.result.length < setup.count) {
      setup.result = new int[setup.count];
    }

    int min = Integer.MAX_VALUE;
    int max = Integer.MIN_VALUE;
    for (int i = 0; i < setup.count; i++) {
      min = Math.min(min, setup.values[i]);
      max = Math.max(max, setup.values[i]);
    }

    // Band is a twelfth of the range, at least 2: values spanning 0 to 120 give a band of 10 and a
    // threshold of 110.
    int threshold = max - Math.max(2, (max - min) / 12);
    List<Integer> candidates = new ArrayList<>();
    for (int i = 0; i < setup.count; i++) {
      if (setup.values[i] >= threshold) candidates.add(i);
    }
    if (candidates.isEmpty()) return;

    candidates.sort(Comparator.comparingInt(index -> setup.keys[index]));
    int selected = Math.min(MAX_SELECTED, candidates.size());
    for (int i = 0; i < selected; i++) {
      // Spreads picks across the sorted candidates: with 20 candidates and 8 selected, indices 0,
      // 2, 5, 8, 10, 13, 16 and 19.
      int pick = selected == 1 ? 0 : i * (candidates.size() - 1) / (selected - 1);
      setup.result[candidates.get(pick)] = DEFAULT_VALUE + 1;
    }
  }
}
