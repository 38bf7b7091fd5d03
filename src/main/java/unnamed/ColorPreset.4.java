package unnamed;

public class ColorPreset {

    /**
     * index and count both start at -1.
     */
    private int index = -1;
    private int count = -1;
    private int maxLevel = 1;

    public final float getValue() {
        return value;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    public final float getScale() {
        return scale;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The mode is stored in maxLevel, which starts at 1.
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

    public int getCount() {
        return count;
    }

    public final void setOffset(float offset) {
        this.offset = offset;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public int randomInt(int a, int b) {
        // Math.random() is below 1, so the result is in [a, b] with both ends included. For a=2
        // and b=5 there are 4 values, 2 through 5.
        return (int) (Math.random() * (b - a + 1)) + a;
    }

    // Returns the position with X and Z each shifted by a random amount in [-1, 1).
    public final Vector createVector(int type) {
        // Every type falls to the default case, so the argument never changes the result.
        switch (type) {
            default:
                return new Vector(position.getX()
                        + (random.nextFloat()
                        * 2.0F - 1.0F),
                        position.getY(),
                        position.getZ()
                        + (random.nextFloat()
                        * 2.0F - 1.0F));
        }
    }
}
