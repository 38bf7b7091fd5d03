/*
 * Holds a mutable pair of int values with chainable arithmetic that works in place. Each setter
 * and arithmetic method changes the fields and returns the same instance, so calls can be strung
 * together. Copies come from the shallow Object clone, and ordering compares the products of the
 * two values.
 */
package unnamed;

public class MutableSize implements Cloneable, Sized2 {

    int x;
    int y;

    public MutableSize(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public MutableSize() {
        this(0, 0);
    }

    @Override
    public Object copy() {
        return clone();
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies both int fields; since the class implements Cloneable the catch
            // branch is not expected to run.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public int compareArea(Sized2 other) {
        // Ordering uses only the product, so 2 / 6 and 3 / 4 compare as 0 even though equals
        // returns false for them.
        int area = x * y;
        int otherArea = other.getX() * other.getY();
        if (area > otherArea) {
            return 1;
        } else if (area < otherArea) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if(o instanceof MutableSize) {
            MutableSize p = (MutableSize) o;
            return y == p.y && x == p.x;
        }
        return false;
    }

    @Override
    public final int getX() {
        return x;
    }

    @Override
    public final int getY() {
        return y;
    }

    @Override
    public int hashCode() {
        // Equals 31 * (31 + x) + y, because (i << 5) - i is 31 * i; for example x 1, y 2 gives 32
        // * 31 + 2 = 994.
        int i = 31 + x;
        return (i << 5) - i + y;
    }

    @Override
    public String toString() {
        return x + " / " + y;
    }

    public final MutableSize set(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public final MutableSize setX(int x) {
        this.x = x;
        return this;
    }

    public final MutableSize setY(int y) {
        this.y = y;
        return this;
    }

    public final MutableSize add(MutableSize other) {
        x += other.x;
        y += other.y;
        return this;
    }

    public final MutableSize add(Sized2 other) {
        x += other.getX();
        y += other.getY();
        return this;
    }

    public final MutableSize add(int dx, int dy) {
        x += dx;
        y += dy;
        return this;
    }

    public final MutableSize multiply(int factorX, int factorY) {
        x *= factorX;
        y *= factorY;
        return this;
    }

    public final MutableSize multiply(float factorX, float factorY) {
        // Adding 0.5 before the int cast rounds half up for non-negative results, e.g. x 3 times
        // 1.5f gives 4.5, stored as 5.
        x = (int) (x * factorX + 0.5f);
        y = (int) (y * factorY + 0.5f);
        return this;
    }

    public final MutableSize divide(int divisorX, int divisorY) {
        // Integer division truncates toward zero, and a zero divisor throws ArithmeticException.
        x /= divisorX;
        y /= divisorY;
        return this;
    }

    public final MutableSize divide(float divisorX, float divisorY) {
        x = (int) (x / divisorX + 0.5f);
        y = (int) (y / divisorY + 0.5f);
        return this;
    }

    @Override
    public int compareTo(Object object) {
        // An argument that is not a Sized2 fails the cast with ClassCastException.
        return compareArea((Sized2) object);
    }
}
