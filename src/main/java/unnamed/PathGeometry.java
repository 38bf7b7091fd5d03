/*
 * Tracks a running pen position and turns it into an AffineTransform for each point along a path.
 * Each applyTransform call takes the next absolute x and y from points and mPoints, adds the next
 * deltas from yPoints and tPoints, translates the shared transform there and rotates it by the
 * next angle in degrees. The indices advance on every call, so calls must come in point order.
 * Once an array runs out, the last position carries over, deltas become zero and the last angle
 * repeats.
 */
package unnamed;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class PathGeometry {

    protected final Rectangle2D bounds;
    @NotNull
    protected Coordinates coordinates = Coordinates.defaultCoordinates();
    protected float x;
    protected float y;
    protected int pointCount;
    protected final AffineTransform transform;
    protected Point2[] points;
    protected int xOff;
    protected Point2[] yPoints;
    protected int yIndex;
    protected Point2[] mPoints;
    protected int mIndex;
    protected Point2[] tPoints;
    protected int tIndex;
    protected float[] angles;
    protected int angleIndex;

    PathGeometry(float x, float y, @NotNull AffineTransform transform) {
        // Bounds start with a NaN origin and zero size.
        this(x, y, transform, new Rectangle2D.Float(Float.NaN, Float.NaN, 0F, 0F));
    }

    private PathGeometry(
            float x,
            float y,
            @NotNull AffineTransform transform,
            @NotNull Rectangle2D bounds
    ) {
        this.x = x;
        this.y = y;
        this.transform = transform;
        this.bounds = bounds;
        this.pointCount = 0;
    }

    /**
     * The copy keeps the same transform, bounds and array references, not copies, along with the
     * current indices, so it resumes where the source stands; only pointCount restarts at zero.
     * Changing the transform through either object affects both.
     */
    PathGeometry(@NotNull PathGeometry v) {
        this(v.x, v.y, v.transform, v.bounds);
        this.coordinates = v.coordinates;
        this.pointCount = 0;
        this.points = v.points;
        this.xOff = v.xOff;
        this.mPoints = v.mPoints;
        this.mIndex = v.mIndex;
        this.yPoints = v.yPoints;
        this.yIndex = v.yIndex;
        this.tPoints = v.tPoints;
        this.tIndex = v.tIndex;
        this.angles = v.angles;
        this.angleIndex = v.angleIndex;
    }

    PathGeometry copy() {
        return new PathGeometry(this);
    }

    /**
     * Copies only the position; indices, arrays and coordinates stay as they are.
     */
    void copyFrom(PathGeometry v) {
        this.x = v.x;
        this.y = v.y;
    }

    public void setCoordinates(@NotNull Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public Coordinates getCoordinates() {
        return this.coordinates;
    }

    @Nullable
    AffineTransform applyTransform(
            @NotNull Transform v,
            @NotNull PathContext2 t
    ) {
        this.x = nextX(v);
        this.x += nextY(v);
        this.y = nextM(v);
        this.y += nextT(v);
        // setToTranslation drops whatever the shared transform held for the previous point before
        // the rotation is added.
        transform.setToTranslation(x, y);
        double angle = nextAngle();
        if (angle != 0.0) transform.rotate(angle);
        pointCount++;
        // The offset is added after the transform is built, so it only moves later points that
        // carry x over. With x 5 and offset 2, this transform uses 5 and the next call with no
        // points left starts from 7.
        this.x += coordinates.offsetFor(t);
        return coordinates.applyTo(transform);
    }

    void shift(float f) {
        this.x += coordinates.convert(f);
    }

    // Keeps the last x once the points run out.
    protected float nextX(@NotNull Transform v) {
        // When exhausted, this.x already includes the previous delta and offset, so later deltas
        // accumulate.
        if (points != null && xOff < points.length) {
            this.x = this.points[this.xOff].resolveX(v);
            this.xOff++;
        }
        return this.x;
    }

    protected float nextY(@NotNull Transform v) {
        // Each delta applies once; with no entries left the shift is zero.
        if (yPoints == null || yIndex >= yPoints.length) {
            return 0F;
        } else return yPoints[yIndex++].resolveX(v);
    }

    // Keeps the last y once the points run out.
    protected float nextM(@NotNull Transform v) {
        if (mPoints != null && mIndex < mPoints.length) {
            this.y = mPoints[mIndex].resolveY(v);
            mIndex++;
        }
        return this.y;
    }

    protected float nextT(@NotNull Transform v) {
        if (tPoints == null || tIndex >= tPoints.length) {
            return 0F;
        }
        return tPoints[this.tIndex++].resolveY(v);
    }

    protected double nextAngle() {
        if (angles == null || angles.length == 0) {
            return 0.0;
        } else {
            final float f = angles[angleIndex];
            // Clamping keeps returning the last angle, so angles {10, 20} give 10, 20, 20 and so
            // on.
            angleIndex = Math.min(angles.length - 1, angleIndex + 1);
            return Math.toRadians(f);
        }
    }
}
