package unnamed;

/**
 * Minimal three-component float vector.
 */
public class Vector3
{
    public float x, y, z;

    public Vector3(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Computed in float, so very large components can overflow to infinity before the square root.
     */
    final float length()
    {
        return (float)Math.sqrt(z * z + x * x + y * y);
    }

    @Override
    public String toString()
    {
        return x + ", " + y + ", " + z;
    }

    /**
     * These constants have public mutable fields, so writing to them changes every user.
     */
    public static final Vector3 ZERO   = new Vector3(0.0f, 0.0f, 0.0f);
    public static final Vector3 ONE    = new Vector3(1.0f, 1.0f, 1.0f);
    public static final Vector3 UNIT_X = new Vector3(1.0f, 0.0f, 0.0f);
    public static final Vector3 UNIT_Y = new Vector3(0.0f, 1.0f, 0.0f);
    public static final Vector3 UNIT_Z = new Vector3(0.0f, 0.0f, 1.0f);
}
