/*
 * A 4x4 float matrix kept as a flat 16-element array, where index row*4 + column matches the rows
 * toString prints and the translation sits at indices 12 to 14. Every operation changes the
 * receiver in place. multiply and invert work out all sixteen new entries from the old ones before
 * setValues writes them, so the old values are never mixed with the new. A static pool, guarded by
 * a lock on the array, lets callers reuse instances: obtain takes one out and release puts one
 * back. read fills a matrix from a Buffer, either through a Transform3 built from packed sections
 * or from sixteen raw floats.
 */
package unnamed;

import java.util.Arrays;

public final class Matrix42 {
	public static final Matrix42 IDENTITY = new Matrix42();

	/**
	 * This array is created in the instance initializer below, which runs before any constructor
	 * body, so setIdentity, set and read always have an array of 16 to write into.
	 */
	public float[] values;
	{
		values = new float[4*4];
	}

	/**
	 * A stack of released instances. poolCount is the next free slot, and every access to either
	 * one locks on POOL.
	 */
	private final static Matrix42[] POOL = new Matrix42[100];
	private final static int POOL_SIZE = POOL.length;
	private static int poolCount = 0;

	public void release () {
		synchronized (POOL) {
			// A slot is used only while poolCount is below POOL_SIZE - 1, so the stack holds at
			// most 99 instances. Once it is full, the released matrix is simply not kept.
			if (poolCount < POOL_SIZE - 1) POOL[poolCount++] = this;
		}
	}

	public static Matrix42 obtain () {
		synchronized (POOL) {
			if (poolCount == 0) return new Matrix42();
			// A pooled matrix is reset to identity before it is handed out, so callers never see
			// the values its last user left in it.
			POOL[--poolCount].setIdentity();
			return POOL[poolCount];
		}
	}

	public Matrix42 () {
		setIdentity();
	}

	public Matrix42 (final Matrix42 matrix) {
		set(matrix);
	}

	public Matrix42 (Buffer buffer, boolean matrix) {
		read(buffer, matrix);
	}

	/** Reads either a packed transform or sixteen raw floats. */
	void read(Buffer buffer, boolean matrix) {
		if (matrix) {
			final Transform3 trn = new Transform3();
			// Pitch and roll arrive as raw int bits and are turned back into floats bit for bit.
			trn.setPitch(Float.intBitsToFloat(buffer.skipSection()));
			trn.setRoll(Float.intBitsToFloat(buffer.skipSection()));
			// 14-bit angle mapped onto a full turn
			trn.setYaw((float) ((buffer.skipSection() & 0x3fff) / 16384.0F * 6.283185307179586));
			// Java evaluates arguments left to right, so position is read in x, y, z order, and
			// the packed values are passed as they are, not read as float bits.
			trn.setPosition(buffer.skipSection(), buffer.skipSection(), buffer.skipSection());
			// Only the transform's matrix fields reach this object. The Transform3 is discarded
			// after the copy.
			setTransform(trn);
		} else {
			// Raw mode stores the floats in stream order, so the fifth float read lands at index
			// 4, which is row 1, column 0.
			for (int i = 0; i < 16; i++)
				values[i] = buffer.readFloat();
		}
	}

	public float[] getEulerAnglesYXZ () {
		float[] euler = new float[3];
		// The 0.999 bound keeps cosY well away from zero, because both atan2 calls below divide by
		// it.
		if (values[2] < 0.999 && values[2] > -0.999) {
			euler[1] = (float)-Math.asin(values[2]);
			final double cosY = Math.cos(euler[1]);
			euler[0] = (float)Math.atan2(values[6] / cosY, values[10] / cosY);
			euler[2] = (float)Math.atan2(values[1] / cosY, values[0] / cosY);
		} else {
			euler[0] = 0;
			// Near the pole only the sign of values[2] matters, because atan2(-v, 0) gives -pi/2
			// when v is positive and pi/2 when it is negative. The third angle then takes up all
			// of the remaining rotation.
			euler[1] = (float)Math.atan2(-values[2], 0);
			euler[2] = (float)Math.atan2(-values[9], values[5]);
		}
		return euler;
	}

	public float[] getEulerAnglesXYZ () {
		// If values[6] lies outside [-1, 1], asin returns NaN. The cos test below is then false,
		// so the degenerate branch runs.
		float[] euler = new float[] {(float)-Math.asin(values[6]), 0, 0};
		// Once |cos| falls to 0.005 or below, the other angles can no longer be split apart. The
		// result's index 2 is set to 0 and index 1 is derived from values[1] and values[0].
		if (Math.abs(Math.cos(euler[0])) > 0.005) {
			final double x = values[2];
			final double y = values[10];
			final double z = values[4];
			final double w = values[5];
			euler[1] = (float)Math.atan2(x, y);
			euler[2] = (float)Math.atan2(z, w);
		} else {
			final double x = values[1];
			final double y = values[0];
			// The sign of the angle is flipped according to which pole values[6] points to.
			if (values[6] < 0) {
				euler[1] = (float)Math.atan2(x, y);
			} else {
				euler[1] = (float)-Math.atan2(x, y);
			}
			euler[2] = 0;
		}
		return euler;
	}
	
	public void setIdentity () {
		values[0] = 1.0f; values[1] = 0.0f; values[2] = 0.0f; values[3] = 0.0f;
		values[4] = 0.0f; values[5] = 1.0f; values[6] = 0.0f; values[7] = 0.0f;
		values[8] = 0.0f; values[9] = 0.0f; values[10] = 1.0f; values[11] = 0.0f;
		values[12] = 0.0f; values[13] = 0.0f; values[14] = 0.0f; values[15] = 1.0f;
	}

	public void setZero () {
		for (int i = 0; i < values.length; i++)
			values[i] = 0;
	}

	public void set (final Matrix42 matrix) {
		System.arraycopy(matrix.values, 0, values, 0, 16);
	}

	public void setUniformScale (float scale) {
		setScale(scale, scale, scale);
	}

	/**
	 * The matrix is first reset to identity, so any earlier rotation or translation is lost and
	 * only the diagonal holds the scale.
	 */
	public void setScale (float scaleX, float scaleY, float scaleZ) {
		setIdentity();
		values[0] = scaleX;
		values[5] = scaleY;
		values[10] = scaleZ;
	}

	public void add(Matrix42 matrix) {
		for (int i = 0; i < values.length; i++)
			values[i] += matrix.values[i];
	}

	/**
	 * Sets this to this × matrix. Entry [r*4+c] is row r of this dotted with column c of matrix,
	 * so the first term is values[0]*m[0] + values[1]*m[4] + values[2]*m[8] + values[3]*m[12].
	 * Java evaluates every argument before setValues runs, so passing this as matrix still gives
	 * the correct square.
	 */
	public void multiply (final Matrix42 matrix) {
		setValues(
			values[2] * matrix.values[8] + values[1] * matrix.values[4] + values[0] * matrix.values[0] + matrix.values[12] * values[3],
			values[3] * matrix.values[13] + matrix.values[9] * values[2] + values[0] * matrix.values[1] + matrix.values[5] * values[1],
			values[2] * matrix.values[10] + values[1] * matrix.values[6] + matrix.values[2] * values[0] + matrix.values[14] * values[3],
			values[3] * matrix.values[15] + matrix.values[11] * values[2] + values[0] * matrix.values[3] + values[1] * matrix.values[7],
			
			values[7] * matrix.values[12] + matrix.values[0] * values[4] + matrix.values[4] * values[5] + matrix.values[8] * values[6],
			values[7] * matrix.values[13] + matrix.values[1] * values[4] + values[5] * matrix.values[5] + matrix.values[9] * values[6],
			values[7] * matrix.values[14] + matrix.values[6] * values[5] + values[4] * matrix.values[2] + values[6] * matrix.values[10],
			matrix.values[15] * values[7] + values[6] * matrix.values[11] + values[5] * matrix.values[7] + matrix.values[3] * values[4],
			
			values[9] * matrix.values[4] + values[8] * matrix.values[0] + values[10] * matrix.values[8] + values[11] * matrix.values[12],
			matrix.values[9] * values[10] + values[8] * matrix.values[1] + matrix.values[5] * values[9] + values[11] * matrix.values[13],
			matrix.values[2] * values[8] + values[9] * matrix.values[6] + matrix.values[10] * values[10] + values[11] * matrix.values[14],
			matrix.values[15] * values[11] + matrix.values[11] * values[10] + matrix.values[7] * values[9] + values[8] * matrix.values[3],
			
			values[15] * matrix.values[12] + matrix.values[4] * values[13] + matrix.values[0] * values[12] + values[14] * matrix.values[8],
			values[12] * matrix.values[1] + matrix.values[5] * values[13] + values[14] * matrix.values[9] + matrix.values[13] * values[15],
			matrix.values[10] * values[14] + values[13] * matrix.values[6] + matrix.values[2] * values[12] + matrix.values[14] * values[15],
			matrix.values[15] * values[15] + matrix.values[3] * values[12] + values[13] * matrix.values[7] + matrix.values[11] * values[14]
		);
	}
	
	/**
	 * The full 24-term Laplace expansion of the 4x4 determinant. For the identity, every term
	 * except values[10]*values[0]*values[5]*values[15] contains a zero, so the result is 1.
	 */
	public float determinant () {
		return
		values[10] * values[4] * values[3] * values[13] +
		(values[13] * values[8] * values[7] * values[2] +
		values[12] * values[5] * values[2] * values[11] +
		(values[15] * values[4] * values[2] * values[9] +
		values[12] * values[1] * values[7] * values[10] +
		(values[14] * values[1] * values[4] * values[11] +
		(values[13] * values[6] * values[0] * values[11] +
		(values[10] * values[0] * values[5] * values[15] -
		values[5] * values[0] * values[11] * values[14] -
		values[15] * values[9] * values[0] * values[6]) +
		values[14] * values[0] * values[7] * values[9] -
		values[13] * values[7] * values[0] * values[10] -
		values[15] * values[4] * values[1] * values[10]) +
		values[1] * values[6] * values[8] * values[15] -
		values[12] * values[11] * values[1] * values[6] -
		values[14] * values[8] * values[1] * values[7]) -
		values[13] * values[11] * values[2] * values[4] -
		values[15] * values[5] * values[2] * values[8]) -
		values[7] * values[2] * values[9] * values[12] -
		values[14] * values[9] * values[4] * values[3]) +
		values[14] * values[3] * values[5] * values[8] -
		values[12] * values[3] * values[5] * values[10] -
		values[8] * values[6] * values[3] * values[13] +
		values[12] * values[3] * values[6] * values[9];
	}

	/**
	 * Each argument is a 3x3 cofactor of six terms, scaled by the reciprocal determinant. The
	 * first one is the minor of rows and columns 1 to 3. If the determinant is zero, det becomes
	 * Infinity and the entries turn to Infinity or NaN, since 0 × Infinity is NaN. Inverting the
	 * identity returns the identity.
	 */
	public void invert() {
		final float det = 1/determinant();

		setValues(
			det *(values[15] * values[10] * values[5]
			+ -values[11] * values[5] * values[14]
			+ -values[9] * values[6] * values[15]
			+ values[13] * values[11] * values[6]
			+ values[14] * values[9] * values[7]
			+ -values[13] * values[7] * values[10]),

			det * (values[13] * values[3] * values[10]
			+ (values[14] * values[1] * values[11]
			+ -values[1] * values[10] * values[15]
			+ values[2] * values[9] * values[15]
			+ -values[13] * values[2] * values[11]
			+ -values[14] * values[9] * values[3])),

			det * (values[13] * values[2] * values[7]
			+ (values[1] * values[6] * values[15]
			+ -values[14] * values[7] * values[1]
			+ -values[5] * values[2] * values[15])
			+ values[3] * values[5] * values[14]
			+ -values[13] * values[6] * values[3]),

			det * (values[11] * values[2] * values[5]
			+ values[7] * values[1] * values[10]
			+ -values[1] * values[6] * values[11]
			+ -values[9] * values[7] * values[2]
			+ -values[10] * values[3] * values[5]
			+ values[3] * values[6] * values[9]),

			det * (values[15] * values[6] * values[8]
			+ -values[4] * values[10] * values[15]
			+ values[11] * values[4] * values[14]
			+ -values[11] * values[6] * values[12]
			+ -values[14] * values[8] * values[7]
			+ values[12] * values[10] * values[7]),

			det * (values[14] * values[3] * values[8]
			+ values[15] * values[0] * values[10]
			+ -values[14] * values[11] * values[0]
			+ -values[8] * values[2] * values[15]
			+ values[2] * values[11] * values[12]
			+ -values[10] * values[3] * values[12]),

			det * (values[6] * values[3] * values[12]
			+ (values[15] * values[2] * values[4]
			+ values[14] * values[7] * values[0]
			+ values[15] * -values[0] * values[6]
			+ -values[2] * values[7] * values[12]
			+ -values[3] * values[4] * values[14])),

			det * (values[4] * values[3] * values[10]
			+ values[0] * values[6] * values[11]
			+ -values[0] * values[7] * values[10]
			+ -values[4] * values[2] * values[11]
			+ values[8] * values[7] * values[2]
			+ -values[3] * values[6] * values[8]),

			det * (values[15] * values[9] * values[4]
			+ -values[4] * values[11] * values[13]
			+ -values[15] * values[5] * values[8]
			+ values[5] * values[11] * values[12]
			+ values[13] * values[8] * values[7]
			+ -values[12] * values[7] * values[9]),

			det * (values[9] * values[3] * values[12]
			+ (values[9] * -values[0] * values[15]
			+ values[13] * values[11] * values[0]
			+ values[1] * values[8] * values[15]
			+ -values[11] * values[1] * values[12]
			+ -values[13] * values[3] * values[8])),

			det * (values[5] * values[0] * values[15]
			+ -values[7] * values[0] * values[13]
			+ -values[15] * values[4] * values[1]
			+ values[12] * values[1] * values[7]
			+ values[3] * values[4] * values[13]
			+ -values[12] * values[5] * values[3]),

			det * (values[8] * values[5] * values[3]
			+ (values[9] * values[7] * values[0]
			+ values[11] * -values[0] * values[5]
			+ values[11] * values[1] * values[4]
			+ -values[7] * values[1] * values[8]
			+ -values[9] * values[4] * values[3])),

			det * (values[6] * values[9] * values[12]
			+ (values[14] * values[8] * values[5]
			+ values[14] * -values[4] * values[9]
			+ values[13] * values[10] * values[4]
			+ -values[10] * values[5] * values[12]
			+ -values[13] * values[8] * values[6])),

			det * (values[2] * values[8] * values[13]
			+ values[12] * values[10] * values[1]
			+ (values[9] * values[0] * values[14]
			+ -values[13] * values[0] * values[10]
			+ -values[8] * values[1] * values[14])
			+ -values[9] * values[2] * values[12]),

			det * (values[13] * values[0] * values[6]
			+ -values[0] * values[5] * values[14]
			+ values[14] * values[4] * values[1]
			+ -values[12] * values[6] * values[1]
			+ -values[13] * values[4] * values[2]
			+ values[2] * values[5] * values[12]),

			det * (values[5] * values[0] * values[10]
			+ -values[6] * values[0] * values[9]
			+ -values[4] * values[1] * values[10]
			+ values[8] * values[1] * values[6]
			+ values[2] * values[4] * values[9]
			+ -values[5] * values[2] * values[8]));
	}

	/**
	 * The parameter names count flat indices 0 to 15 and do not give row and column. m10, for
	 * example, goes to values[10].
	 */
	public void setValues (float m00, float m01, float m02, float m03, float m04, float m05, float m06, float m07, float m08, float m09,
		float m10, float m11, float m12, float m13, float m14, float m15) {

		values[0] = m00;
		values[1] = m01;
		values[2] = m02;
		values[3] = m03;
		values[4] = m04;
		values[5] = m05;
		values[6] = m06;
		values[7] = m07;
		values[8] = m08;
		values[9] = m09;
		values[10] = m10;
		values[11] = m11;
		values[12] = m12;
		values[13] = m13;
		values[14] = m14;
		values[15] = m15;
	}

	/**
	 * Returns the lengths that Vector reports for the three axis rows, at indices 0 to 2, 4 to 6
	 * and 8 to 10. Translation and the last column play no part in the result.
	 */
	public float[] getScale () {
		float[] r = new float[3];
		Vector xAxis = new Vector(values[0], values[1], values[2]);
		Vector yAxis = new Vector(values[4], values[5], values[6]);
		Vector zAxis = new Vector(values[8], values[9], values[10]);
		r[0] = xAxis.length();
		r[1] = yAxis.length();
		r[2] = zAxis.length();
		return r;
	}

	@Override
	public boolean equals (Object obj) {
		// Comparison uses float ==, so any NaN entry makes two matrices unequal, while 0.0 and
		// -0.0 count as equal.
		if (!(obj instanceof Matrix42)) return false;
		Matrix42 m = (Matrix42)obj;
		for (int i = 0; i < 16; i++) {
			if (m.values[i] != values[i]) return false;
		}
		return true;
	}

	@Override
	public int hashCode () {
		final int prime = 31;
		int result = 1;
		// Arrays.hashCode mixes the bit pattern of each float, in index order.
		result = prime * result + Arrays.hashCode(values);
		return result;
	}

	@Override
	public String toString () {
		StringBuilder builder = new StringBuilder();
		getEulerAnglesXYZ();
		getEulerAnglesYXZ();
		for (int row = 0; row < 4; row++) {
			for (int column = 0; column < 4; column++) {
				if (column > 0) builder.append("\t");
				// Each printed row is four consecutive array entries, so the translation at 12 to
				// 14 appears on the last line.
				float value = values[column + row * 4];
				// print values that are almost zero as zero
				if (Math.sqrt(value * value) < 9.999999747378752e-05) value = 0.0f;
				builder.append(value);
			}
			builder.append("\n");
		}
		return builder.toString();
	}

	/** Sets the rotation part of the matrix from the given quaternion. */
	public void setRotation (Quaternion n) {
		// Only the 3x3 block at indices 0 to 2, 4 to 6 and 8 to 10 is written. Indices 3, 7, 11
		// and 12 to 15 keep their values, so an existing translation survives.
		final float ww = n.w * n.w;
		final float wx = n.w * n.x;
		final float yw = n.y * n.w;
		final float wz = n.w * n.z;
		final float xx = n.x * n.x;
		final float xy = n.x * n.y;
		final float zx = n.z * n.x;
		final float yy = n.y * n.y;
		final float zy = n.z * n.y;
		final float zz = n.z * n.z;
		// The diagonal uses ww + xx - yy - zz rather than 1 - 2(yy + zz), so a quaternion that is
		// not unit length yields a rotation scaled by its squared norm. With w = 1 and x = y = z =
		// 0, the block becomes the identity.
		values[0] = ww + xx - zz - yy;
		values[1] = wz + xy + xy + wz;
		values[2] = zx - yw - yw + zx;

		values[4] = xy + (xy - wz - wz);
		values[5] = ww + yy - xx - zz;
		values[6] = wx + wx + zy + zy;

		values[8] = zx + yw + zx + yw;
		values[9] = zy + (zy - wx - wx);
		values[10] = zz + ww - yy - xx;
	}

	/**
	 * Field mXY is copied to index X*4 + Y. Indices 3, 7 and 11 are forced to 0 and index 15 to 1,
	 * so the result is always affine, with the translation m30 to m32 stored at 12 to 14.
	 */
	public void setTransform(Transform3 transform) {
		values[0] = transform.m00;
		values[1] = transform.m01;
		values[2] = transform.m02;
		values[3] = 0;
		values[4] = transform.m10;
		values[5] = transform.m11;
		values[6] = transform.m12;
		values[7] = 0;
		values[8] = transform.m20;
		values[9] = transform.m21;
		values[10] = transform.m22;
		values[11] = 0;
		values[12] = transform.m30;
		values[13] = transform.m31;
		values[14] = transform.m32;
		values[15] = 1.0f;
	}
}
