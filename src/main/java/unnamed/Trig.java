/*
 * Precomputes sine and cosine for a circle divided into 16384 steps, stored as integers scaled by
 * 16384. Angles are handled as table indices, and masking makes every index wrap around the
 * circle.
 */
package unnamed;

public class Trig
{
    public static final double TWO_PI = 2.0 * StrictMath.PI;

    public static final int  SPLIT_HIGH_BITS  = 11;
    public static final int  SPLIT_LOW_BITS   = 3;
    public static final int  TABLE_BITS       = (SPLIT_HIGH_BITS + SPLIT_LOW_BITS);
    public static final int  TABLE_SIZE       = (1 << TABLE_BITS);
    public static final int  TABLE_MASK       = TABLE_SIZE - 1;

    // Scale angle so that a full circle is TABLE_SIZE units.
    public static final double ANGLE_SCALE = TABLE_SIZE / TWO_PI;

    // Angle step in radians.
    public static final double ANGLE_STEP  = TWO_PI / TABLE_SIZE;

    static final int[] COS_TABLE   = new int[TABLE_SIZE];
    static final int[] SIN_TABLE   = new int[TABLE_SIZE];

    public static float toRadians(int index)
    {
        return (float)(TWO_PI * ((index & TABLE_MASK) / (float)TABLE_SIZE));
    }

    public static int atan2Index(int y, int x)
    {
        // The atan2 result, in radians from -pi to pi, is scaled to table units, so -pi/2 gives
        // -4096, which masks to 12288.
        return ((int)Math.round(Math.atan2(y, x) * ANGLE_SCALE)) & TABLE_MASK;
    }

    public static int sin(int index)
    {
        // Masking maps any int onto the table, so 16385 reads entry 1 and -1 reads entry 16383.
        return (SIN_TABLE[index & TABLE_MASK]);
    }

    public static int cos(int index)
    {
        return (COS_TABLE[index & TABLE_MASK]);
    }

    static
    {
        for (int i = 0; i < TABLE_SIZE; ++i)
        {
            // Fixed-point values, scaled by 16384
            SIN_TABLE[i] = (int)(16384.0 * Math.sin((double)i * ANGLE_STEP));
            // The cast truncates toward zero, so entries range from -16384 to 16384, and sine at
            // index 4096 is 16384.
            COS_TABLE[i] = (int)(16384.0 * Math.cos((double)i * ANGLE_STEP));
        }
    }
}
