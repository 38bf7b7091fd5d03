/*
 * Serves bundled model bytes for a fixed set of ids, reading each id's resource from the classpath
 * on first request and keeping it for later calls. contains decides which ids exist, modelData
 * returns null for any other id, and groupOf maps some ids to a group number.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class DreadguardModels {
    /**
     * Filled only inside the synchronized modelData, so a plain HashMap is not accessed by two
     * threads at once.
     */
    private static final Map<Integer, byte[]> modelCache = new HashMap<>();
    private DreadguardModels() {
    }

    public static boolean contains(int modelId) {
        // Ids 65020 and 65021 fall in the gap between the ranges, so contains(65021) is false and
        // modelData(65021) returns null.
        return (modelId >= 65000 && modelId <= 65019)
            || (modelId >= 65022 && modelId <= 65027);
    }

    /**
     * Listed ids map to a number; every other id returns -1, including contained ids such as 65000
     * or 65003, while 65005 gives 114.
     */
    public static int groupOf(int modelId) {
        switch (modelId) {
            case 65001:
                return 87;
            case 65002:
                return 84;
            case 65004:
            case 65005:
                return 114;
            case 65006:
            case 65007:
                return 48;
            case 65009:
            case 65010:
                return 81;
            case 65012:
            case 65013:
            case 65023:
            case 65024:
            case 65026:
            case 65027:
                return 0;
            case 65015:
            case 65016:
                return 56;
            case 65018:
            case 65019:
                return 63;
            default:
                return -1;
        }
    }

    public static synchronized byte[] modelData(int modelId) {
        if (!contains(modelId)) {
            return null;
        }

        // When the loader throws, computeIfAbsent stores nothing, so a later call for the same id
        // tries the read again.
        return modelCache.computeIfAbsent(modelId,
                (id) -> {
                    try (InputStream stream = DreadguardModels.class
                        .getResourceAsStream("/models/dreadguard/" + id + ".dat")) {
                        if (stream == null) {
                            throw new IllegalStateException("Missing bundled Dreadguard model " + id);
                        }
                        return stream.readAllBytes();
                    } catch (IOException exception) {
                        throw new IllegalStateException("Cannot read Dreadguard model " + id, exception);
                    }
                });
    }
}
