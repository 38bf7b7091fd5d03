package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The font attributes an element sets; each one left unset (null, or 0 for stretch) keeps the
 * inherited value.
 */
public final class ConfigWriter implements Mutator<Item> {

    final String[] families;
    final FontStyle style;
    final Point2 sizeAdjust;
    /**
     * 0 means unset and keeps the inherited stretch.
     */
    final float stretch;
    private final Weight weight;
    private final FontStyleOverride size;

    ConfigWriter(String[] families, FontStyle style, Point2 sizeAdjust, float stretch, Weight weight,
            FontStyleOverride size) {
        this.families = families;
        this.style = style;
        this.sizeAdjust = sizeAdjust;
        this.stretch = stretch;
        this.weight = weight;
        this.size = size;
    }

    Weight getWeight() {
        return weight;
    }

    FontStyleOverride getSizeAdjust() {
        return size;
    }

    @Override
    public @NotNull Item mutate(@NotNull Item inherited) {
        // The inherited Item folds these settings in through withConfig.
        return inherited.withConfig(this);
    }

    /**
     * A font-weight value, resolved against the inherited weight.
     */
    interface Weight {
        /**
         * Given the parent's weight, so a relative weight can be worked out from it.
         */
        int resolve(int inherited);
    }
}
