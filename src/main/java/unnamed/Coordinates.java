package unnamed;

import java.awt.geom.AffineTransform;

/**
 * How far glyphs and spacing move the pen, and how a glyph's transform is adjusted. The default
 * uses each glyph's own advance and leaves spacing and transforms as they are.
 */
class Coordinates {

    /**
     * One shared instance serves as the default; it holds no state.
     */
    private static final Coordinates DEFAULT = new Coordinates();

    static Coordinates defaultCoordinates() {
        return DEFAULT;
    }

    /**
     * The class and these methods are not final, so a subclass can override them to change
     * spacing.
     */
    float offsetFor(PathContext2 glyph) {
        return glyph.advance();
    }

    float convert(float advance) {
        return advance;
    }

    AffineTransform applyTo(AffineTransform transform) {
        return transform;
    }
}
