package unnamed;

public class ColorPreset {
    private int index = -1;
    private int count = -1;
    private int steps = 1;
    private int levelOffset;

    public Vector getStart() {
        return start;
    }

    public void setStartFrom(final Vector start) {
        this.start = start;
    }

    public final void setOrigin(final Vector origin) {
        this.origin = origin;
    }

    public Vector getEnd() {
        return end;
    }

    public final void setEnd(final Vector end) {
        this.end = end;
    }

    public final int getSteps() {
        return steps;
    }

    public final void setSteps(final int steps) {
        this.steps = steps;
    }

    /**
     * averageInterval overwrites this value.
     */
    public final void setStride(final int levelOffset) {
        this.levelOffset = levelOffset;
    }

    public final float computeRatio() {
        return ratio;
    }

    public final Vector getVector2() {
        return vector2;
    }

    public final int getStride() {
        return levelOffset;
    }

    // Splits each start/end range into per-step increments over the configured number of steps.
    public final void averageInterval() {
        // The float factor keeps the fraction, so a range of 5 over 2 steps gives 2.5.
        ratio = (endValue - startValue) / (steps * 1.0F);
        // Integer division truncates, so count 10, index 3, steps 2 gives 3. Zero steps throws
        // here, after ratio has already been set.
        levelOffset = (count - index) / steps;
        vector2 = end.subtract(origin).divide(steps);
        offsetStep = (endOffset - startOffset) / steps;
    }
}
