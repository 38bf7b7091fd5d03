package unnamed;

/**
 * A rigid transform from Euler angles (radians) and a position: the rotation turns by roll about
 * z, then pitch about x, then yaw about y; rows m00-m02, m10-m12 and m20-m22 are the rotated x, y
 * and z axes, m30-m32 the position.
 */
public class Transform3
{
	public float m00 = 1, m01, m02;
	public float m10, m11 = 1, m12;
	public float m20, m21, m22 = 1;
	public float m30, m31, m32;
	private float pitch;
	private float roll;
	private float yaw;

	public void setPitch(float pitch)
	{
		this.pitch = pitch;
		update();
	}

	public void setRoll(float roll)
	{
		this.roll = roll;
		update();
	}

	public void setYaw(float yaw)
	{
		this.yaw = yaw;
		update();
	}

	/**
	 * Only the position row changes; the rotation rows stay as they are.
	 */
	public void setPosition(float x, float y, float z)
	{
		m30 = x;
		m31 = y;
		m32 = z;
	}

	/**
	 * Rebuilt from all three angles on every setter; all zero gives the identity rows.
	 */
	private void update()
	{
		float sp = (float) Math.sin(pitch), cp = (float) Math.cos(pitch);
		float sr = (float) Math.sin(roll), cr = (float) Math.cos(roll);
		float sy = (float) Math.sin(yaw), cy = (float) Math.cos(yaw);
		m00 = cy * cr + sy * sp * sr;
		m01 = cp * sr;
		m02 = -sy * cr + cy * sp * sr;
		m10 = -cy * sr + sy * sp * cr;
		m11 = cp * cr;
		m12 = sy * sr + cy * sp * cr;
		m20 = sy * cp;
		// Pitch alone tilts the z axis: m21 is -sin(pitch).
		m21 = -sp;
		m22 = cy * cp;
	}
}
