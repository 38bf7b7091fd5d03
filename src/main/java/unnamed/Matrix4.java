/*
 * Holds a 4x4 float matrix in the column-major layout that FloatUtil uses, and changes it in
 * place. Translate, scale, rotate, quaternion, perspective, ortho and frustum each build a factor
 * matrix in scratch or saved and post-multiply it, so the factor applied last acts first on
 * transformed points. For example, translate(1, 0, 0) on an identity matrix sets matrix[12] to 1.
 */
package unnamed;

import com.jogamp.opengl.math.FloatUtil;
import com.jogamp.opengl.math.Quaternion;

public class Matrix4 {

    /**
     * Holds the current values; getValues hands out this same array, so any writes by callers
     * change the matrix.
     */
    private final float[] matrix = new float[16];
    /**
     * Set to identity once in the constructor, because makeTranslation and makeScale called with
     * false write only their own cells and keep the rest.
     */
    private final float[] scratch = new float[16];
    /**
     * Shared buffer: transpose, multiply(Quaternion), rotate, perspectiveChecked, ortho and
     * frustumChecked all overwrite it, so its contents last only until the next of these calls.
     */
    private final float[] saved = new float[16];
    private final float[] point = new float[4]; //rotate()

    public Matrix4() {
        FloatUtil.makeIdentity(scratch);
        setIdentity();
    }

    public final float[] getValues() {
        return matrix;
    }

    public final void setIdentity() {
        FloatUtil.makeIdentity(matrix);
    }

    public final void transpose() {
        // Copies into saved first, so the transpose reads from one array and writes to another.
        System.arraycopy(matrix, 0, saved, 0, 16);
        FloatUtil.transposeMatrix(saved, matrix);
    }
    
    public final void multiply(float[] values, int offset) {
        FloatUtil.multMatrix(matrix, 0, values, offset);
    }

    public final void multiply(float[] values) {
        FloatUtil.multMatrix(matrix, values);
    }
    
    /**
     * Writes matrix times values into other and leaves matrix unchanged.
     */
    public final void multiply(float[] values, float[] other) {
        FloatUtil.multMatrix(matrix, values, other);
    }
    
    public final void multiply(float[] values, int offset, float[] other, int otherOffset) {
        FloatUtil.multMatrix(matrix, 0, values, offset, other, otherOffset);
    }

    public final void translate(float x, float y, float z) {
        multiply(FloatUtil.makeTranslation(scratch, false, x, y, z));
    }

    public final void multiply(Matrix4 m) {
        FloatUtil.multMatrix(matrix, m.getValues());
    }
    
    public final void multiply(Quaternion t) {
        multiply(t.toMatrix(saved, 0));
    }

    public final void scale(float x, float y, float z) {
        multiply(FloatUtil.makeScale(scratch, false, x, y, z));
    }

    public final void rotate(float angle, float x, float y, float z) {
        multiply(FloatUtil.makeRotationAxis(saved,0,angle,x,y,z,point));
    }
    
    public final void perspectiveChecked(float angle, float x, float y, float z) throws ThreadException {
        multiply(FloatUtil.makePerspective(saved,0,true,angle,x,y,z));
    }

    /**
     * Returns the determinant and copies nothing.
     */
    public final float determinant() {
        return FloatUtil.matrixDeterminant(matrix);
    }

    public final boolean invert() {
        // FloatUtil returns null when no inverse exists, which becomes false here; otherwise the
        // inverse is written back into matrix.
        return null != FloatUtil.invertMatrix(matrix, matrix);
    }

    public final void ortho(float left, float right, float bottom, float top, float near, float far) {
        multiply(FloatUtil.makeOrtho(saved, 0, true, left, right, bottom, top, near, far));
    }

    public final void frustumChecked(float left, float right, float bottom, float top, float near, float far) throws ThreadException {
        multiply(FloatUtil.makeFrustum(saved, 0, true, left, right, bottom, top, near, far));
    }
}
