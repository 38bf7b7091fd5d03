package unnamed;

/**
 * Minimal three-component float vector.
 */
public class Vector
{
    public float x, y, z;

    public Vector(float x, float y, float z)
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

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }

    public float getZ()
    {
        return z;
    }

    /**
     * Copy before add when the original must stay unchanged.
     */
    public Vector copy()
    {
        return new Vector(x, y, z);
    }

    /**
     * A new vector: this one less {@code other}.
     */
    public Vector subtract(Vector other)
    {
        return new Vector(x - other.x, y - other.y, z - other.z);
    }

    /**
     * A new vector: this one divided by {@code divisor}.
     */
    public Vector divide(int divisor)
    {
        // The components are float, so a divisor of 0 gives infinity or NaN instead of throwing.
        return new Vector(x / divisor, y / divisor, z / divisor);
    }

    /**
     * Adds {@code other} to this vector and returns this vector.
     */
    public Vector add(Vector other)
    {
        // Unlike subtract and divide, this changes the vector itself; calling it on ZERO or
        // another constant changes the shared constant.
        x += other.x;
        y += other.y;
        z += other.z;
        return this;
    }

    @Override
    public String toString()
    {
        // Written as "1.0, 2.0, 3.0", with no brackets.
        return x + ", " + y + ", " + z;
    }

    /**
     * These constants have public mutable fields, so writing to them changes every user.
     */
    public static final Vector ZERO   = new Vector(0.0f, 0.0f, 0.0f);
    public static final Vector ONE    = new Vector(1.0f, 1.0f, 1.0f);
    public static final Vector UNIT_X = new Vector(1.0f, 0.0f, 0.0f);
    public static final Vector UNIT_Y = new Vector(0.0f, 1.0f, 0.0f);
    public static final Vector UNIT_Z = new Vector(0.0f, 0.0f, 1.0f);
}
