/*
 * Defines particle profiles. Each instance holds start and end values for color, size, alpha and
 * velocity, plus a drift vector, a lifespan in steps, and per-step increments derived from those
 * ranges. A profile is filled through setters, then averageInterval() divides every range by
 * lifeSpan; in the built-in entries setStride() then replaces the color step with a fixed value.
 * At class initialization a shared table is built from 41 hard-coded entries and, when the
 * properties resource exists, widened to 256 slots with profiles parsed from it. colorAt() either
 * adds the color step to a caller's base color or blends two colors over the lifespan, and
 * createVector() jitters the stored position using the shared random source.
 */
package unnamed;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.Random;

/**
 * Particle profile: color gradient, size and alpha ramp, lifespan, spawn rate,
 * velocity and gravity.
 *
 * <p>Custom profiles are read from the {@code /particles/profiles.properties}
 * resource into a table of 256 slots.
 */
public class ColorPreset {
    /**
     * Seeded from the clock at class load, so the jitter differs between runs; one instance is
     * shared by every profile and is read only by createVector().
     */
    public static final Random RANDOM = new Random(System.currentTimeMillis());
    
    /**
     * Read by averageInterval() as the start of the velocity range and by createVector() as the
     * base point it jitters. createVector() throws NullPointerException until setPosition() or
     * setOrigin() assigns it.
     */
    private   Vector position;

    private   float scale = 1;
    private   float alpha = 1;
    public   int count2;
    /**
     * Start color as 0xRRGGBB; it stays -1 until setIndex() or the loader assigns it, and
     * getIndex() returns it unchanged.
     */
    private   int index = -1;
    /**
     * End color. The built-in entries never set it, so it stays -1 and only feeds the color step
     * that their setStride() call later replaces.
     */
    private   int count = -1;
    /**
     * Velocity and acceleration both start as the same Vector.ZERO reference.
     */
    private   Vector velocity = Vector.ZERO;
    private   Vector acceleration = Vector.ZERO;

    /**
     * One emitter per profile, built with Vector.ZERO and reachable only through getEmitter(); no
     * setter replaces it.
     */
    private   EmitterConfig emitterConfig = new EmitterConfigImpl(Vector.ZERO);

    private   float spread = 1;

    private   float damping = 0.05f;

    private   int count3 = 1;
    /**
     * Read back by getMode(); loaded profiles store their spawn rate here, and built-in ones store
     * the value passed to setMode().
     */
    private   int maxLevel = 1;

    private   Sprite texture;

    /**
     * Color step. averageInterval() writes (end - start) / lifeSpan here, setStride() overwrites
     * it, and colorAt() adds it to the base color for profiles that were not loaded.
     */
    private   int levelOffset;
    private   float size;
    private   float opacity;

    // Start and end colors are index and count, the color step levelOffset; start and end size
    // scale and size, start and end alpha alpha and opacity; the start and end velocity position
    // and velocity, the drift added each tick acceleration; lifeSpan is also the step count.
    private float value;
    private float offsetScale;
    private float offset;
    /**
     * Set only by setStartFrom() and kept apart from position, which is the field
     * averageInterval() and createVector() read.
     */
    private Vector start;
    /**
     * Per-step size change written by averageInterval() and returned by computeRatio().
     */
    private float ratio;
    /**
     * Per-step velocity change written by averageInterval() and returned by getVector2().
     */
    private Vector vector2;
    /**
     * Per-step alpha change written by averageInterval() and returned by getAlphaChange().
     */
    private float offsetStep;

    /**
     * Holds a shared table of particle presets. Each entry is a separate anonymous subclass of
     * ColorPreset, so getClass() on an entry is never ColorPreset.class itself.
     * <p>
     * Public, static and not final, so any code can replace the array or its entries. A change
     * here is seen by every user of PRESETS. Entries are looked up by array position, so inserting
     * or removing one shifts the index of every entry after it.
     */
    public static ColorPreset[] PRESETS = {

            // White color preset
            new ColorPreset() {{
                // After the setters below, this entry holds lifeSpan 19, start size 1.2, end size
                // 0, start alpha 0.095 and end alpha 0, which is never set. averageInterval() then
                // gives a size step of (0 - 1.2) / 19 ≈ -0.063 and an alpha step of (0 - 0.095) /
                // 19 = -0.005. Every later entry that repeats these calls gets the same steps.
                setPosition(new Vector(0, -2, 0));
                // The Vector overload of setVelocity() sets the end velocity; the float overload a
                // few lines down sets the start alpha instead.
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                // setIndex() stores only the start color. Built-in profiles are not loaded, so
                // colorAt() ignores this value and uses the stride set at the end of the block.
                setIndex(0xFFFFFF);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                // In every entry averageInterval() runs before setStride(). So averageInterval()
                // cannot see the stride given in the block. Keep this order unless
                // averageInterval() is meant to use that stride.
                averageInterval();
                // A stride of 0 makes colorAt() return the caller's base color unchanged.
                setStride(0);
            }},

            // Red-orange color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xFF3300);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                // colorAt() returns base + 0xFF3300. With base 0 that is 0xFF3300; with base
                // 0x000100 it is 0xFF3400, because the sum carries between channels.
                setStride(0xFF3300);
            }},

            // Dark purple color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x440644);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0x440644);
            }},

            // Bright red color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xFF0000);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Bright yellow color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xFFFF00);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Bright orange color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xFF8900);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Dark red color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x990000);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Brown color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x663300);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Cyan color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x00FFFF);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Green color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x00CC00);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Light orange color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xFFA200);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Olive yellow color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xC7C707);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Dark green color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x057042);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Light yellow color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xFFFF33);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xFFFFFF);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Black color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x000000);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Dark blue color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xCC);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Light cyan color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x66FFFF);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Yellow color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xFFFF00);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Dark orange color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xCC6600);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            // Light yellow color preset
            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xFFFF33);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x660000);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xB98F06);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xCC0000);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x000000);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                // The start color is 0x000000, but colorAt() adds the stride 0x660033, so this
                // entry's color comes from the stride and not from setIndex().
                setStride(0x660033);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x006633);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x006633);
                setMode(4);
                // Start size 1 instead of 1.2, so the size step becomes (0 - 1) / 19 ≈ -0.053.
                setLifetime(1);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,4,0));
                // lifeSpan 10 with sizes 0.6 down to 0.1 gives a size step of -0.05 per step; the
                // alpha step is -0.095 / 10 = -0.0095.
                setCount(10);
                setIndex(0xFF3300);
                setMode(8);
                setLifetime(0.6F);
                setSpin(0.1F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0xFF3300);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,8,0));
                // lifeSpan 16 with sizes 1.2 down to 1 gives a size step of -0.0125.
                setCount(16);
                setIndex(0x0461F7);
                setMode(4);
                setLifetime(1.2F);
                setSpin(1F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0x4AE805);
                setMode(8);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0x4AE805);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,4,0));
                setCount(10);
                setIndex(0x0563E8);
                setMode(8);
                setLifetime(0.6F);
                setSpin(0.1F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0x0563E8);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -8, 0));
                setVelocity(new Vector(0, -8, 0));
                // Drift with a Z component. lifeSpan 50 with size 1.5 down to 1 gives a size step
                // of -0.01 and an alpha step of -0.0019.
                setTarget(new Vector(0,0.5F,1F));
                setCount(50);
                setIndex(0x66FFFF);
                setMode(8);
                setLifetime(1.5F);
                setSpin(1F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0x66FFFF);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,4,0));
                // lifeSpan 15 with size 1 down to 0.25 gives a size step of -0.05.
                setCount(15);
                setIndex(0xFF3300);
                setMode(6);
                setLifetime(1);
                setSpin(0.25F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0xFF3300);
            }},

            new ColorPreset() {{
                // Position and end velocity are both zero. lifeSpan 5 with start alpha 0.3 gives
                // an alpha step of -0.06, and size 0.4 down to 0 gives -0.08.
                setPosition(new Vector(0, 0, 0));
                setVelocity(new Vector(0, 0, 0));
                setTarget(new Vector(0,1,0));
                setCount(5);
                setIndex(0x00CC00);
                setMode(5);
                setLifetime(.4F);
                setSpin(0F);
                setVelocity(0.3F);
                averageInterval();
                setStride(0);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xFFFFFF);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0xFFFFFF);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, -2, 0));
                setVelocity(new Vector(0, -2, 0));
                setTarget(new Vector(0,0.5F,0));
                setCount(19);
                setIndex(0xC7C707);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

            new ColorPreset() {{
                // From here to the end of the table, start and end vectors differ, (0,5,0) against
                // (0,10,0), so averageInterval() builds vector2 from two different vectors. With
                // lifeSpan 20, size 3 down to 0.8 gives a step of -0.11, and alpha 0.45 down to 0
                // gives -0.0225.
                setPosition(new Vector(0, 5, 0));
                setVelocity(new Vector(0, 10, 0));
                setTarget(new Vector(0,0,0));
                setCount(20);
                setIndex(0x66B2FF);
                setMode(1);
                setLifetime(3);
                setSpin(0.8F);
                setVelocity(0.45F);
                averageInterval();
                setStride(0x66B2FF);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, 5, 0));
                setVelocity(new Vector(0, 10, 0));
                setTarget(new Vector(0,0,0));
                setCount(20);
                setIndex(0x99FF99);
                setMode(1);
                setLifetime(3);
                setSpin(0.8F);
                setVelocity(0.45F);
                averageInterval();
                setStride(0x99FF99);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, 5, 0));
                setVelocity(new Vector(0, 10, 0));
                setTarget(new Vector(0,0,0));
                setCount(20);
                setIndex(0xFF9600);
                setMode(1);
                setLifetime(3);
                setSpin(0.8F);
                setVelocity(0.45F);
                averageInterval();
                setStride(0xFF9600);
            }},

            new ColorPreset() {{
                setPosition(new Vector(0, 5, 0));
                setVelocity(new Vector(0, 10, 0));
                setTarget(new Vector(0,0,0));
                setCount(20);
                setIndex(0xFF66B2);
                setMode(1);
                setLifetime(3);
                setSpin(0.8F);
                setVelocity(0.45F);
                averageInterval();
                setStride(0xFF66B2);
            }},

            new ColorPreset() {{
                // Uses the same start and end vectors as the four entries before it, but its
                // lifeSpan, mode, sizes and alpha match the 19-step entries at the top.
                setPosition(new Vector(0, 5, 0));
                setVelocity(new Vector(0, 10, 0));
                setTarget(new Vector(0,0,0));
                setCount(19);
                setIndex(0x006633);
                setMode(4);
                setLifetime(1.2F);
                setSpin(0.0F);
                setVelocity(0.095F);
                averageInterval();
                setStride(0);
            }},

    };

    // Lifespan in ticks; also the length of the color gradient.
    private int lifeSpan = 1;

    // Set for profiles read from the properties resource.
    private boolean loaded;

    static {
        // Must stay below the PRESETS initializer. Static initializers run in textual order, and
        // loadProfiles() reads PRESETS.length, which would throw on a null table and abort class
        // initialization.
        loadProfiles();
    }

    // Reads "<slot>.<field>" as a float, using the fallback when absent.
    // Throws when the value is not finite or lies outside [lower, upper].
    private static float readBoundedFloat(Properties properties, int slot,
                                          String field, float fallback,
                                          float lower, float upper) {
        // An absent key falls back to Float.toString(fallback), so the parse always has a number.
        // Text that is not a float makes parseFloat throw NumberFormatException, which the caller
        // catches.
        float value = Float.parseFloat(properties.getProperty(
                slot + "." + field, Float.toString(fallback)));
        // NaN fails both comparisons, so without the isFinite test a "NaN" value would pass the
        // range check. Example: a lifeSpan of "300" exceeds 200 and is rejected.
        if (!Float.isFinite(value) || value < lower || value > upper) {
            throw new IllegalArgumentException("Invalid " + field);
        }
        return value;
    }

    private static void loadProfiles() {
        try (InputStream in = ColorPreset.class.getResourceAsStream(
                "/particles/profiles.properties")) {
            // Without the resource the method returns before reassigning PRESETS, so the table
            // keeps only its 41 built-in entries.
            if (in == null) return;
            Properties properties = new Properties();
            // If reading fails here, the IOException handler below runs before PRESETS is
            // reassigned, so the table stays as built.
            properties.load(in);
            // Slots already present in the table are kept; only the slots
            // past its current length, up to 256, are read from the resource.
            int resume = PRESETS.length;
            // Arrays.copyOf pads the new slots with null. Slots with no name key or with invalid
            // values stay null. Once the resource exists, PRESETS.length is 256, and any caller
            // that indexes past 40 must handle null entries.
            ColorPreset[] merged = Arrays.copyOf(PRESETS, 256);
            for (int i = resume; i < merged.length; i++) {
                // Only the presence of the name key selects a slot; its value is never read. Keys
                // are prefixed with the slot number, e.g. "41.name" and "41.startColor".
                if (!properties.containsKey(i + ".name")) continue;
                try {
                    // Build into a local first so an invalid entry is skipped
                    // without leaving a partial profile in the table.
                    ColorPreset c = new ColorPreset();
                    // Colors are parsed as hex digits with radix 16 and no prefix; "0x" or "#"
                    // throws NumberFormatException and drops the slot. Absent keys use FFAA33 and
                    // AA0000.
                    c.index = Integer.parseInt(properties.getProperty(i + ".startColor", "FFAA33"), 16);
                    c.count = Integer.parseInt(properties.getProperty(i + ".endColor", "AA0000"), 16);
                    // Rejects any value with bits above 0xFFFFFF, such as "1000000", or "-1",
                    // which parses to 0xFFFFFFFF. This keeps each channel in 0..255, so the
                    // shifted channels in colorAt() never overlap.
                    if ((c.index & 0xff000000) != 0 || (c.count & 0xff000000) != 0) {
                        throw new IllegalArgumentException("Invalid color");
                    }

                    // Sizes must lie in [0, 8] and alphas in [0, 1]. The defaults run from size 1
                    // to 0 and from alpha 0.5 to 0.
                    c.scale = readBoundedFloat(properties, i, "startSize", 1, 0, 8);
                    c.size = readBoundedFloat(properties, i, "endSize", 0, 0, 8);
                    c.alpha = readBoundedFloat(properties, i, "startAlpha", 0.5f, 0, 1);
                    c.opacity = readBoundedFloat(properties, i, "endAlpha", 0, 0, 1);
                    // The float is truncated after the bounds check: "40.9" becomes 40 and "1.5"
                    // becomes 1, while "0.5" fails the lower bound of 1. The minimum of 1 keeps
                    // the divisions in averageInterval() and colorAt() away from zero.
                    c.lifeSpan = (int) readBoundedFloat(properties, i, "lifeSpan", 40, 1, 200);
                    // The spawn rate is stored in maxLevel, which getMode() returns; "2.7" becomes
                    // 2.
                    c.maxLevel = (int) readBoundedFloat(properties, i, "spawnRate", 2, 1, 8);
                    c.velocity = new Vector(
                            readBoundedFloat(properties, i, "velocityX", 0, -32, 32),
                            readBoundedFloat(properties, i, "velocityY", 2, -32, 32),
                            readBoundedFloat(properties, i, "velocityZ", 0, -32, 32));
                    // The start velocity is taken from the end velocity, so a loaded profile
                    // starts and ends at the same velocity.
                    c.position = c.velocity.copy();
                    c.acceleration = new Vector(
                            readBoundedFloat(properties, i, "gravityX", 0, -32, 32),
                            readBoundedFloat(properties, i, "gravityY", 0, -32, 32),
                            readBoundedFloat(properties, i, "gravityZ", 0, -32, 32));
                    c.loaded = true;
                    // Computes the size, alpha and velocity steps from the parsed values. It also
                    // writes levelOffset, which getStride() returns, but colorAt() uses the
                    // gradient for loaded profiles and never adds it. With the defaults, lifeSpan
                    // 40 and size 1 down to 0 give -0.025 per step, and alpha 0.5 down to 0 gives
                    // -0.0125.
                    c.averageInterval();
                    // Stored only after every field has parsed and averageInterval() has run.
                    merged[i] = c;
                } catch (RuntimeException error) {
                    // Any RuntimeException, including NumberFormatException and the range errors,
                    // skips only this slot; the loop goes on with the next one.
                    System.err.println("Ignoring custom particle " + i + ": " +
                            error.getMessage());
                }
            }
            // The table is replaced in a single assignment after the loop.
            PRESETS = merged;
        } catch (IOException error) {
            // An IOException from opening, loading or closing the stream is reported and not
            // rethrown, so class initialization still completes.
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
        // Built-in profiles take this branch. The result is plain int addition, so the stride
        // carries across channel boundaries and can spill into the top byte.
        if (!loaded) return base + levelOffset;
        // Casting tick to float avoids integer division. The clamp holds t in [0, 1], so a
        // negative tick gives the start color and any tick at or past lifeSpan gives the end
        // color.
        float t = Math.min(1f, Math.max(0f, (float) tick / lifeSpan));
        int r0 = (index >> 16) & 0xff, g0 = (index >> 8) & 0xff, b0 = index & 0xff;
        int r1 = (count >> 16) & 0xff, g1 = (count >> 8) & 0xff, b1 = count & 0xff;
        // Each channel is blended separately and truncated. With the defaults FFAA33 to AA0000,
        // lifeSpan 40 and tick 20 (t = 0.5): red 212.5 becomes 212 (D4), green is 85 (55), and
        // blue 25.5 becomes 25 (19), giving 0xD45519.
        return ((int) (r0 * (1 - t) + r1 * t) << 16) |
               ((int) (g0 * (1 - t) + g1 * t) << 8) |
               ((int) (b0 * (1 - t) + b1 * t));
    }

    /**
     * The emitter is fixed for the life of the profile.
     */
    public final EmitterConfig getEmitter() { return emitterConfig; }


    public final float getValue() {
        return value;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    public final float getScale() {
        return scale;
    }

    public final Sprite getBitmap() {
        return texture;
    }

    public final void setBitmap(Sprite texture) {
        this.texture = texture;
    }

    /**
     * Returns maxLevel, which holds the spawn rate for loaded profiles.
     */
    public final int getMode() {
        return maxLevel;
    }

    public final void setMode(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public final void setOffsetScale(float value) {
        offsetScale = value;
    }

    public final float getOffsetScale() {
        return offsetScale;
    }

    public float getOffset() {
        return offset;
    }

    /**
     * Returns the end color. setCount() writes lifeSpan, not this field.
     */
    public int getCount() {
        return count;
    }

    public final void setOffset(float offset) {
        this.offset = offset;
    }

    /**
     * Returns the start color.
     */
    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * Math.random() gives a value in [0, 1); scaling by b - a + 1 and truncating yields 0..b-a, so
     * the result lies in a..b inclusive. For a = 3, b = 5, a random value of 0.9 gives (int) 2.7 =
     * 2, so the result is 5. This uses Math.random(), not RANDOM.
     */
    public int randomInt(int a, int b) {
        return (int) (Math.random() * (b - a + 1)) + a;
    }

    // Returns the position with X and Z each shifted by a random amount in [-1, 1).
    public final Vector createVector(int type) {
        // The switch has only a default branch, so every type value gives the same kind of result.
        switch (type) {
            default:
                // Reads position without changing it and returns a new Vector. A nextFloat() of
                // 0.25 shifts X by 0.25 * 2 - 1 = -0.5.
                return new Vector(position.getX()
                        + (RANDOM.nextFloat()
                        * 2.0F - 1.0F),
                        position.getY(),
                        position.getZ()
                        + (RANDOM.nextFloat()
                        * 2.0F - 1.0F));
        }
    }

    public Vector getStart() {
        return start;
    }

    public void setStartFrom(final Vector start) {
        this.start = start;
    }

    /**
     * Writes the same field as setPosition().
     */
    public final void setOrigin(final Vector position) {
        this.position = position;
    }

    /**
     * Returns the end velocity, the field written by setEnd() and setVelocity(Vector).
     */
    public Vector getEnd() {
        return velocity;
    }

    public final void setEnd(final Vector velocity) {
        this.velocity = velocity;
    }

    /**
     * Returns the same lifeSpan that setCount() writes.
     */
    public final int getSteps() {
        return lifeSpan;
    }

    /**
     * Changing lifeSpan here leaves the per-step values stale until averageInterval() runs again.
     * colorAt() reads lifeSpan directly, so the gradient length changes at once.
     */
    public final void setSteps(final int lifeSpan) {
        this.lifeSpan = lifeSpan;
    }

    /**
     * Writes levelOffset directly; any later averageInterval() call overwrites it again.
     */
    public final void setStride(final int levelOffset) {
        this.levelOffset = levelOffset;
    }

    /**
     * Returns the size step stored by the last averageInterval() call; nothing is recomputed here.
     */
    public final float computeRatio() {
        return ratio;
    }

    public final Vector getVector2() {
        return vector2;
    }

    /**
     * Returns levelOffset, whether it came from averageInterval() or setStride().
     */
    public final int getStride() {
        return levelOffset;
    }

    // Splits each start/end range into per-step increments over the configured number of steps.
    public final void averageInterval() {
        // Every step here divides by lifeSpan, so any setter that changes a range or lifeSpan
        // needs a fresh call for the steps to match. Multiplying by 1.0F makes the divisor a
        // float.
        ratio = (size - scale) / (lifeSpan * 1.0F);
        // Integer division truncates toward zero. For start FFAA33 and end AA0000 over 40 steps:
        // (11141120 - 16755251) / 40 = -5614131 / 40 = -140353. A lifeSpan of 0 throws
        // ArithmeticException here, after ratio has already been set to an infinite or NaN value.
        levelOffset = (count - index) / lifeSpan;
        vector2 = velocity.subtract(position).divide(lifeSpan);
        // For the built-in 19-step entries this is (0 - 0.095) / 19 = -0.005.
        offsetStep = (opacity - alpha) / lifeSpan;
    }

    public final void setPosition(Vector position) {
        this.position = position;
    }

    /**
     * Sets the end velocity; the float overload of the same name sets the start alpha.
     */
    public final void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    /**
     * Writes acceleration, the drift returned by getDrift(); averageInterval() does not divide it
     * by lifeSpan.
     */
    public final void setTarget(Vector acceleration) {
        this.acceleration = acceleration;
    }

    /**
     * Writes lifeSpan, not count.
     */
    public final void setCount(int lifeSpan) {
        this.lifeSpan = lifeSpan;
    }

    /**
     * Writes the start size (scale).
     */
    public final void setLifetime(float scale) {
        this.scale = scale;
    }

    /**
     * Writes the end size (size).
     */
    public final void setSpin(float size) {
        this.size = size;
    }

    /**
     * Writes the start alpha (alpha).
     */
    public final void setVelocity(float alpha) {
        this.alpha = alpha;
    }

    public final float getAlpha() {
        return alpha;
    }

    /**
     * Returns the per-step alpha change from averageInterval().
     */
    public final float getAlphaChange() {
        return offsetStep;
    }

    /**
     * Returns the acceleration set by setTarget() or by the loader's gravity values.
     */
    public final Vector getDrift() {
        return acceleration;
    }
}
