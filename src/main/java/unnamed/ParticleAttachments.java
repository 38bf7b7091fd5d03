/*
 * Builds a static lookup from model id to an array of two-int pairs: first a hard-coded table,
 * then entries read from a classpath properties file that can add to it or replace parts of it.
 * Both steps run once, in the static initializer, when the class is first used, so the map is
 * complete before getAttachments can be called. The loader checks each property on its own, so one
 * bad line is logged and skipped without stopping the rest. The map is public and mutable, so any
 * code that writes to it changes what every later lookup sees.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ParticleAttachments {
    /**
     * Keyed by model id. Each value holds two-element rows, and loaded rows are {vertex, effect}.
     * Because this field comes before the static block in the source, it is created before any put
     * below runs.
     */
    public static final Map<Integer, int[][]> attachments = new HashMap<>();

    static {
        attachments.put(41242, new int[][] {
                {1004, 1}, {1002, 1}, {1001, 1}, {1328, 1}, {1329, 1}, {1325, 1}, {1326, 1}, {246, 1}, {247, 1},
                {211, 1}, {212, 1}, {308, 1}, {295, 1}, {282, 1}, {281, 1}, {280, 1}, {291, 1}});
        attachments.put(31230, new int[][] {
                {119, 29}, {110, 29}, {109, 29}, {118, 29}, {332, 29}, {331, 29}, {330, 29}, {329, 29}, {333, 29}});
        attachments.put(31234, new int[][] {
                {312, 29}, {311, 29}, {308, 29}, {208, 29}, {202, 29}, {203, 29}, {204, 29}, {205, 29}, {206, 29}});
        attachments.put(33114, new int[][] {
                {188, 1}, {187, 1}, {40, 1}, {47, 1}, {39, 1}, {54, 1}, {17, 1}, {5, 1}, {19, 1},
                {229, 1}, {232, 1}, {233, 1}, {242, 1}, {247, 1}});
        attachments.put(33102, new int[][] {
                {206, 1}, {202, 1}, {40, 1}, {17, 1}, {5, 1}, {36, 1}, {55, 1}, {18, 1}, {19, 1},
                {255, 1}, {257, 1}, {266, 1}, {271, 1}});

        attachments.put(50010, new int[][] {{93, 2}, {3, 2}, {57, 2}});

        // Keys 50031 through 50075, in steps of 2, share the same twelve first values. Only the
        // second value changes, going up by one per key from 3 to 25.
        attachments.put(50031, new int[][] {
                {151, 3}, {149, 3}, {148, 3}, {147, 3}, {146, 3}, {145, 3},
                {170, 3}, {169, 3}, {168, 3}, {167, 3}, {122, 3}, {121, 3}
        });

        attachments.put(50033, new int[][] {
                {151, 4}, {149, 4}, {148, 4}, {147, 4}, {146, 4}, {145, 4},
                {170, 4}, {169, 4}, {168, 4}, {167, 4}, {122, 4}, {121, 4}
        });

        attachments.put(50035, new int[][] {
                {151, 5}, {149, 5}, {148, 5}, {147, 5}, {146, 5}, {145, 5},
                {170, 5}, {169, 5}, {168, 5}, {167, 5}, {122, 5}, {121, 5}
        });

        attachments.put(50037, new int[][] {
                {151, 6}, {149, 6}, {148, 6}, {147, 6}, {146, 6}, {145, 6},
                {170, 6}, {169, 6}, {168, 6}, {167, 6}, {122, 6}, {121, 6}
        });

        attachments.put(50039, new int[][] {
                {151, 7}, {149, 7}, {148, 7}, {147, 7}, {146, 7}, {145, 7},
                {170, 7}, {169, 7}, {168, 7}, {167, 7}, {122, 7}, {121, 7}
        });

        attachments.put(50041, new int[][] {
                {151, 8}, {149, 8}, {148, 8}, {147, 8}, {146, 8}, {145, 8},
                {170, 8}, {169, 8}, {168, 8}, {167, 8}, {122, 8}, {121, 8}
        });

        attachments.put(50043, new int[][] {
                {151, 9}, {149, 9}, {148, 9}, {147, 9}, {146, 9}, {145, 9},
                {170, 9}, {169, 9}, {168, 9}, {167, 9}, {122, 9}, {121, 9}
        });

        attachments.put(50045, new int[][] {
                {151, 10}, {149, 10}, {148, 10}, {147, 10}, {146, 10}, {145, 10},
                {170, 10}, {169, 10}, {168, 10}, {167, 10}, {122, 10}, {121, 10}
        });

        attachments.put(50047, new int[][] {
                {151, 11}, {149, 11}, {148, 11}, {147, 11}, {146, 11}, {145, 11},
                {170, 11}, {169, 11}, {168, 11}, {167, 11}, {122, 11}, {121, 11}
        });

        attachments.put(50049, new int[][] {
                {151, 12}, {149, 12}, {148, 12}, {147, 12}, {146, 12}, {145, 12},
                {170, 12}, {169, 12}, {168, 12}, {167, 12}, {122, 12}, {121, 12}
        });

        attachments.put(50051, new int[][] {
                {151, 13}, {149, 13}, {148, 13}, {147, 13}, {146, 13}, {145, 13},
                {170, 13}, {169, 13}, {168, 13}, {167, 13}, {122, 13}, {121, 13}
        });

        attachments.put(50053, new int[][] {
                {151, 14}, {149, 14}, {148, 14}, {147, 14}, {146, 14}, {145, 14},
                {170, 14}, {169, 14}, {168, 14}, {167, 14}, {122, 14}, {121, 14}
        });

        attachments.put(50055, new int[][] {
                {151, 15}, {149, 15}, {148, 15}, {147, 15}, {146, 15}, {145, 15},
                {170, 15}, {169, 15}, {168, 15}, {167, 15}, {122, 15}, {121, 15}
        });

        attachments.put(50057, new int[][] {
                {151, 16}, {149, 16}, {148, 16}, {147, 16}, {146, 16}, {145, 16},
                {170, 16}, {169, 16}, {168, 16}, {167, 16}, {122, 16}, {121, 16}
        });

        attachments.put(50059, new int[][] {
                {151, 17}, {149, 17}, {148, 17}, {147, 17}, {146, 17}, {145, 17},
                {170, 17}, {169, 17}, {168, 17}, {167, 17}, {122, 17}, {121, 17}
        });

        attachments.put(50061, new int[][] {
                {151, 18}, {149, 18}, {148, 18}, {147, 18}, {146, 18}, {145, 18},
                {170, 18}, {169, 18}, {168, 18}, {167, 18}, {122, 18}, {121, 18}
        });

        attachments.put(50063, new int[][] {
                {151, 19}, {149, 19}, {148, 19}, {147, 19}, {146, 19}, {145, 19},
                {170, 19}, {169, 19}, {168, 19}, {167, 19}, {122, 19}, {121, 19}
        });

        attachments.put(50065, new int[][] {
                {151, 20}, {149, 20}, {148, 20}, {147, 20}, {146, 20}, {145, 20},
                {170, 20}, {169, 20}, {168, 20}, {167, 20}, {122, 20}, {121, 20}
        });

        attachments.put(50067, new int[][] {
                {151, 21}, {149, 21}, {148, 21}, {147, 21}, {146, 21}, {145, 21},
                {170, 21}, {169, 21}, {168, 21}, {167, 21}, {122, 21}, {121, 21}
        });

        attachments.put(50069, new int[][] {
                {151, 22}, {149, 22}, {148, 22}, {147, 22}, {146, 22}, {145, 22},
                {170, 22}, {169, 22}, {168, 22}, {167, 22}, {122, 22}, {121, 22}
        });

        attachments.put(50071, new int[][] {
                {151, 23}, {149, 23}, {148, 23}, {147, 23}, {146, 23}, {145, 23},
                {170, 23}, {169, 23}, {168, 23}, {167, 23}, {122, 23}, {121, 23}
        });

        attachments.put(50073, new int[][] {
                {151, 24}, {149, 24}, {148, 24}, {147, 24}, {146, 24}, {145, 24},
                {170, 24}, {169, 24}, {168, 24}, {167, 24}, {122, 24}, {121, 24}
        });

        attachments.put(50075, new int[][] {
                {151, 25}, {149, 25}, {148, 25}, {147, 25}, {146, 25}, {145, 25},
                {170, 25}, {169, 25}, {168, 25}, {167, 25}, {122, 25}, {121, 25}
        });

        // This runs last, so a property whose id matches a built-in key replaces that built-in
        // entry completely instead of merging with it.
        loadAttachments();
    }

    /**
     * Returns null for an id that neither source defined. It returns an empty array for an id
     * whose property value was blank. Callers get the array held in the map itself.
     */
    public static int[][] getAttachments(int particleModelId) {
        return attachments.get(particleModelId);
    }

    // Each property maps a model id to a comma-separated list of "vertex:effect" pairs.
    private static void loadAttachments() {
        // The leading slash resolves the resource from the classpath root, not from this class's
        // package. The stream is closed by try-with-resources.
        try (InputStream in = ParticleAttachments.class
                .getResourceAsStream("/particles/attachments.properties")) {

            // If the file is missing, the built-in table stays as it is and nothing is logged.
            if (in == null) return;

            Properties props = new Properties();
            // The whole file is parsed here before any entry is applied. An IOException thrown
            // here therefore leaves the map untouched.
            props.load(in);

            for (String key : props.stringPropertyNames()) {
                // A failure anywhere in one key throws before the put at the end. That key keeps
                // its earlier value, or stays absent, while the other keys still load.
                try {
                    int model = Integer.parseInt(key);
                    // Valid model ids are 0 to 89999. Keys such as "7" and "007" both parse to 7,
                    // and which one wins depends on the unspecified iteration order.
                    if (model < 0 || model >= 90000)
                        throw new IllegalArgumentException("Invalid model ID");

                    List<int[]> list = new ArrayList<>();
                    // Tracks the vertices already seen for this model, so that listing a vertex
                    // twice rejects the whole key.
                    Set<Integer> vertices = new HashSet<>();
                    String value = props.getProperty(key).trim();

                    // A blank value still reaches the put and stores an empty array. This is how a
                    // property can clear a built-in entry.
                    if (!value.isEmpty()) {
                        String[] entries = value.split(",");
                        for (String entry : entries) {
                            // The trim removes spaces around each entry but not around the colon,
                            // so "12 : 3" fails in parseInt. An empty entry, as in "12:3,,40:3",
                            // splits into one part and is rejected.
                            String[] pair = entry.trim().split(":");
                            if (pair.length != 2) throw
                                    new IllegalArgumentException("Invalid vertex:effect pair");

                            int vertex = Integer.parseInt(pair[0]);
                            int effect = Integer.parseInt(pair[1]);
                            // A vertex must fit in 0 to 65535. An effect must be an index into
                            // ColorPreset.PRESETS whose slot is non-null. HashSet.add returns
                            // false for a repeat, so the value "12:3,12:4" is rejected.
                            if (vertex < 0 || vertex >= 65536 || effect < 0 || effect >= ColorPreset.PRESETS.length ||
                                    ColorPreset.PRESETS[effect] == null || !vertices.add(vertex))
                                throw new IllegalArgumentException("Invalid vertex or effect");

                            list.add(new int[] {vertex, effect});
                        }
                    }

                    // Entries keep their file order. For example, "12:3, 40:3" becomes
                    // {{12,3},{40,3}}.
                    attachments.put(model, list.toArray(new int[0][]));
                }
                catch (RuntimeException e) {
                    // Catches NumberFormatException from parseInt along with the range errors
                    // above. It logs the original key text.
                    System.err.println("Ignoring invalid particle attachments for model " + key + ": " + e.getMessage());
                }
            }
        }
        catch (IOException e) {
            // This is reached when loading fails or when closing the stream fails. A failure on
            // close happens after every valid key has already been stored.
            System.err.println("Cannot load editor particle attachments: " + e.getMessage());
        }
    }
}
