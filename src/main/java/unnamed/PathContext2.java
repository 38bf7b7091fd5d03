package unnamed;

/**
 * A laid-out glyph, by how far it advances the pen.
 */
public final class PathContext2 {

    /**
     * Fixed when constructed.
     */
    private final float advance;

    public PathContext2(float advance) {
        this.advance = advance;
    }

    public float advance() {
        return advance;
    }
}
