package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

/**
 * Particle profile: color gradient, size and alpha ramp, lifespan, spawn rate,
 * velocity and gravity.
 *
 * <p>Custom profiles are read from the {@code /particles/profiles.properties}
 * resource into a table of 256 slots.
 */
public class ColorPreset {
    // Gradient endpoints as 0xRRGGBB.
    private int startColor = -1;
    private int endColor = -1;

    private int spawnRate = 1;

    // Lifespan in ticks; also the length of the color gradient.
    private int lifeSpan = 1;

    // Added to the base color when no custom gradient is loaded.
    private int levelOffset;

    // Set for profiles read from the properties resource.
    private boolean loaded;

    static {
        loadProfiles();
    }

    // Reads "<slot>.<field>" as a float, using the fallback when absent.
    // Throws when the value is not finite or lies outside [lower, upper].
    private static float readBoundedFloat(Properties properties, int slot,
                                          String field, float fallback,
                                          float lower, float upper) {
        float value = Float.parseFloat(properties.getProperty(
                slot + "." + field, Float.toString(fallback)));
        if (!Float.isFinite(value) || value < lower || value > upper) {
            throw new IllegalArgumentException("Invalid " + field);
        }
        return value;
    }

    private static void loadProfiles() {
        try (InputStream in = ColorPreset.class.getResourceAsStream(
                "/particles/profiles.properties")) {
            // A missing resource leaves the table unchanged.
            if (in == null) return;
            Properties properties = new Properties();
            properties.load(in);
            // Slots already present in the table are kept; only the slots
            // past its current length, up to 256, are read from the resource.
            int resume = presets.length;
            // Slots past the old length start as null and stay null unless a valid entry fills
            // them.
            ColorPreset[] merged = Arrays.copyOf(presets, 256);
            for (int i = resume; i < merged.length; i++) {
                // The name key alone marks a slot as present. Other fields fall back to their
                // defaults.
                if (!properties.containsKey(i + ".name")) continue;
                try {
                    // Build into a local first so an invalid entry is skipped
                    // without leaving a partial profile in the table.
                    ColorPreset c = new ColorPreset();
                    c.startColor = Integer.parseInt(properties.getProperty(i + ".startColor", "FFAA33"), 16);
                    c.endColor = Integer.parseInt(properties.getProperty(i + ".endColor", "AA0000"), 16);
                    // Colors must fit in 24 bits. A leading minus sign or an alpha byte sets the
                    // top bits and is rejected.
                    if ((c.startColor & 0xff000000) != 0 || (c.endColor & 0xff000000) != 0) {
                        throw new IllegalArgumentException("Invalid color");
                    }

                    c.startSize = readBoundedFloat(properties, i, "startSize", 1, 0, 8);
                    c.endSize = readBoundedFloat(properties, i, "endSize", 0, 0, 8);
                    c.startAlpha = readBoundedFloat(properties, i, "startAlpha", 0.5f, 0, 1);
                    c.endAlpha = readBoundedFloat(properties, i, "endAlpha", 0, 0, 1);
                    // The cast truncates, so 40.9 becomes 40. The lower bound keeps lifeSpan at 1
                    // or more for the division in colorAt.
                    c.lifeSpan = (int) readBoundedFloat(properties, i, "lifeSpan", 40, 1, 200);
                    c.spawnRate = (int) readBoundedFloat(properties, i, "spawnRate", 2, 1, 8);
                    c.velocity = new Vector(
                            readBoundedFloat(properties, i, "velocityX", 0, -32, 32),
                            readBoundedFloat(properties, i, "velocityY", 2, -32, 32),
                            readBoundedFloat(properties, i, "velocityZ", 0, -32, 32));
                    c.initialVelocity = c.velocity.copy();
                    c.gravity = new Vector(
                            readBoundedFloat(properties, i, "gravityX", 0, -32, 32),
                            readBoundedFloat(properties, i, "gravityY", 0, -32, 32),
                            readBoundedFloat(properties, i, "gravityZ", 0, -32, 32));
                    c.loaded = true;
                    c.averageInterval();
                    merged[i] = c;
                } catch (RuntimeException error) {
                    System.err.println("Ignoring custom particle " + i + ": " +
                            error.getMessage());
                }
            }
            // The table is swapped in only once every slot has been read. On an I/O error the
            // previous table is kept.
            presets = merged;
        } catch (IOException error) {
            System.err.println("Cannot load custom particle profiles: " +
                    error.getMessage());
        }
    }

    /**
     * Color at a given tick. Profiles without a loaded gradient return
     * {@code base} shifted by the level offset; loaded ones blend from the
     * start color to the end color over the lifespan.
     */
    public int colorAt(int tick, int base) {
        if (!loaded) return base + levelOffset;
        // t is clamped to [0, 1], so ticks past the lifespan hold the end color. For example, tick
        // 20 of 40 from 0xFFAA33 to 0xAA0000 gives 0xD45519, since each channel is truncated.
        float t = Math.min(1f, Math.max(0f, (float) tick / lifeSpan));
        int r0 = (startColor >> 16) & 0xff, g0 = (startColor >> 8) & 0xff, b0 = startColor & 0xff;
        int r1 = (endColor >> 16) & 0xff, g1 = (endColor >> 8) & 0xff, b1 = endColor & 0xff;
        return ((int) (r0 * (1 - t) + r1 * t) << 16) |
               ((int) (g0 * (1 - t) + g1 * t) << 8) |
               ((int) (b0 * (1 - t) + b1 * t));
    }

    public final EmitterConfig getEmitter() { return emitter; }

}
