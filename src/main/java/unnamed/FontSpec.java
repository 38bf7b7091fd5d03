/*
 * Holds a font's family list, style, size adjustment and stretch as a value compared by content
 * rather than by identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A font: its families in order of preference, style, size adjustment and stretch.
 */
public class FontSpec {

    protected final String[] families;
    protected final FontStyle style;
    protected final Point2 sizeAdjust;
    protected final float stretch;

    protected FontSpec(String[] families, FontStyle style, Point2 sizeAdjust, float stretch) {
        this.families = families;
        this.style = style;
        this.sizeAdjust = sizeAdjust;
        this.stretch = stretch;
    }

    /**
     * Families are compared element by element with Arrays.equals. Stretch is compared with
     * Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FontSpec)) return false;
        FontSpec other = (FontSpec) o;
        return Float.compare(other.stretch, stretch) == 0 && Arrays.equals(families, other.families)
                && Objects.equals(style, other.style) && Objects.equals(sizeAdjust, other.sizeAdjust);
    }

    /**
     * Hashes families with Arrays.hashCode to match equals, so specs with distinct but equal
     * arrays hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Arrays.hashCode(families), style, sizeAdjust, stretch);
    }
}
