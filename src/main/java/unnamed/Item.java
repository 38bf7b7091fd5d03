/*
 * Holds an immutable font description that adds a resolved weight and a current size to the
 * inherited families, style, size adjustment and stretch. Instances start from createDefault and
 * are refined by withOverride and withConfig. Both return a new Item, or this when there is
 * nothing to change. measure turns the current size into a float for a given transform. equals and
 * hashCode combine the inherited state with the two added fields.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import java.util.Arrays;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.github.weisj.jsvg.attributes.font.FontStretch;
import com.github.weisj.jsvg.attributes.font.SVGFont;

@Immutable
public final class Item extends FontSpec {

    @NotNull
    public static final String DEFAULT_NAME = "Default";

    /**
     * Numeric font weight; createDefault uses 400 and withConfig may resolve a new one from it.
     */
    private final int weight;
    @NotNull
    private final Point2 currentSize;

    Item(@NotNull String[] families, @Nullable FontStyle style, @Nullable Point2 sizeAdjust,
          float stretch, int weight, @NotNull Point2 currentSize) {
        super(families, style, sizeAdjust, stretch);
        this.weight = weight;
        this.currentSize = currentSize;
    }

    public static @NotNull Item createDefault() {
        // The default has a single family named DEFAULT_NAME, the default style, no size
        // adjustment, the normal stretch percentage, weight 400 and the default font size as a raw
        // size.
        return new Item(new String[]{DEFAULT_NAME}, FontStyle.defaultStyle(), null, FontStretch.Normal.percentage().value(), 400, SizeUnit.Raw.of(SVGFont.defaultFontSize()));
    }

    public @NotNull String[] getFamilies() {
        return families;
    }

    public @NotNull FontStyle getStyle() {
        // The constructor accepts a null style, and this assert only catches one when assertions
        // are enabled.
        assert style != null;
        return style;
    }

    public int getWeight() {
        return weight;
    }

    public @NotNull Point2 getCurrentSize() {
        return currentSize;
    }

    public float getStretch() {
        return stretch;
    }

    // Measures the current size, scaled by the size adjustment when one is set.
    public float measure(@NotNull Transform transform) {
        float size = this.getCurrentSize().apply(transform);
        if (this.sizeAdjust != null) {
            // The adjustment multiplies the size before conversion: a size of 10 with an
            // adjustment of 0.5 gives emFromEx(5).
            return SVGFont.emFromEx(size * this.sizeAdjust.apply(transform));
        }

        return size;
    }

    /**
     * Returns this unchanged when both arguments are null; sizeOverride rewrites currentSize and
     * newSizeAdjust replaces sizeAdjust.
     */
    public @NotNull Item withOverride(@Nullable FontStyleOverride sizeOverride, @Nullable Point2 newSizeAdjust) {
        return sizeOverride == null && newSizeAdjust == null ? this : new Item(
                this.families, this.style, newSizeAdjust != null ? newSizeAdjust : sizeAdjust, this.stretch,
                this.weight, sizeOverride != null ? sizeOverride.override(this.currentSize) : this.currentSize);
    }

    public @NotNull Item withConfig(@Nullable ConfigWriter config) {
        if (config == null) {
            return this;
        } else {
            // An empty families array counts as unset, so the current families are kept.
            String[] families = config.families != null && config.families.length > 0 ? config.families : this.families;
            FontStyle style = config.style != null ? config.style : this.style;
            // resolve receives the current weight, so a config weight can be expressed relative to
            // it.
            int weight = config.getWeight() != null ? config.getWeight().resolve(this.weight) : this.weight;
            // The current size is rewritten through getSizeAdjust(), while the stored sizeAdjust
            // on the next line comes from the sizeAdjust field.
            Point2 currentSize = config.getSizeAdjust() != null ? config.getSizeAdjust().override(this.currentSize) : this.currentSize;
            Point2 sizeAdjust = config.sizeAdjust != null ? config.sizeAdjust : this.sizeAdjust;
            // A stretch of zero counts as unset and keeps the current stretch.
            float stretch = Point2.isNonZero(config.stretch) ? config.stretch : this.stretch;
            return new Item(families, style, sizeAdjust, stretch, weight, currentSize);
        }
    }

    @Override
    public String toString() {
        return "MeasurableFontSpec{" + "families=" + Arrays.toString(this.families) + ", style=" + this.style + ", sizeAdjust=" + this.sizeAdjust + ", stretch=" + this.stretch + ", currentWeight=" + this.weight + ", currentSize=" + this.currentSize + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Item other)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            // The inherited fields are compared by super.equals, so only weight and currentSize
            // are checked here.
            return this.weight == other.weight && this.currentSize.equals(other.currentSize);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.weight, this.currentSize);
    }
}
