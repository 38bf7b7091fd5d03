/*
 * Turns an element's font attributes into a ConfigWriter: create reads family, style, size, size
 * adjust, stretch and weight from the context and converts each through a helper. Unset attributes
 * become null, or 0 for stretch.
 */
package unnamed;

import com.github.weisj.jsvg.attributes.font.FontStretch;
import com.github.weisj.jsvg.attributes.font.PredefinedFontWeight;

/**
 * Reads an element's font attributes.
 */
final class Options {

    private Options() {
    }

    static ConfigWriter create(Context context) {
        String family = context.getValue("font-family");
        // Quotes are dropped and the list is split on commas with surrounding spaces, so "Open
        // Sans", serif gives [Open Sans, serif].
        String[] families = family == null ? null : family.replace("\"", "").replace("'", "").trim().split("\\s*,\\s*");
        Point2 size = context.readLength("font-size", null);
        return new ConfigWriter(families, style(context.getValue("font-style")),
                context.readLength("font-size-adjust", null), stretch(context.getValue("font-stretch")),
                weight(context.getValue("font-weight")),
                size == null ? null : new FontStyleOverride(size));
    }

    private static FontStyle style(String value) {
        for (FontStyle s : FontStyle.values()) {
            // A null or unknown value matches no constant, so the result is null.
            if (s.name().equalsIgnoreCase(value)) return s;
        }
        return null;
    }

    /**
     * A keyword like "condensed" or a percentage, as a factor of the normal width; 0 when unset.
     */
    private static float stretch(String value) {
        if (value == null) return 0f;
        // A percentage such as 75% gives 0.75, and a keyword gives FontStretch's own factor.
        if (value.trim().endsWith("%")) return Float.parseFloat(value.trim().replace("%", "")) / 100f;
        for (FontStretch s : FontStretch.values()) {
            if (s != FontStretch.Percentage && s.matchName().equalsIgnoreCase(value.trim())) return s.percentage().value();
        }
        return 0f;
    }

    private static ConfigWriter.Weight weight(String value) {
        if (value == null) return null;
        for (PredefinedFontWeight w : PredefinedFontWeight.values()) {
            if (w != PredefinedFontWeight.Number && w.name().equalsIgnoreCase(value.trim())) return w::weight;
        }
        // The value is not a keyword, so it is read as a fixed number that ignores the inherited
        // weight. Non-numeric text throws NumberFormatException.
        int number = Integer.parseInt(value.trim());
        return inherited -> number;
    }
}
