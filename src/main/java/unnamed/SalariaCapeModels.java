/*
 * Serves raw bytes for two fixed model ids from classpath resources, reading each file once and
 * reusing the stored array afterwards, while other ids get null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads and caches the bundled model data for the two "Salaria Cape" model ids.
 */
public final class SalariaCapeModels {
  private static final Map<Integer, byte[]> cache = new HashMap<>();

  private SalariaCapeModels() {
  }

  public static boolean contains(int modelId) {
    return modelId == 65327 || modelId == 65328;
  }

  /**
   * Synchronized because the HashMap cache is not thread-safe. A missing or unreadable resource
   * throws IllegalStateException, and since computeIfAbsent stores nothing when its function
   * throws, the next call retries.
   */
  public static synchronized byte[] load(int modelId) {
    if (!contains(modelId)) return null;
    return cache.computeIfAbsent(modelId, id -> {
      try (InputStream in = SalariaCapeModels.class.getResourceAsStream(
          "/models/salaria-cape/" + id + ".dat")) {
        if (in == null) throw new IllegalStateException("Missing bundled Salaria Cape model " + id);
        return in.readAllBytes();
      } catch (IOException e) {
        throw new IllegalStateException("Cannot read Salaria Cape model " + id, e);
      }
    });
  }
}
