package unnamed;

import java.util.Map;

/**
 * An element's attributes while its node is built, with the parent element's.
 */
public final class Context {

    private final Map<String, String> attributes;
    private final Context parent;

    public Context(Map<String, String> attributes, Context parent) {
        this.attributes = attributes;
        this.parent = parent;
    }

    public Context parent() {
        return parent;
    }

    public String getValue(String name) {
        return attributes.get(name);
    }

    /**
     * The attribute as a length like "12", "1.5em" or "50%"; the fallback when it is missing or
     * not a number.
     */
    public Point2 readLength(String name, Point2 fallback) {
        String text = getValue(name);
        if (text == null) return fallback;
        text = text.trim();
        SizeUnit unit = SizeUnit.Raw;
        for (SizeUnit u : SizeUnit.values()) {
            // Every matching suffix overwrites the last, so when two suffixes both match, the unit
            // declared later in SizeUnit wins.
            if (u != SizeUnit.Raw && text.endsWith(u.suffix)) unit = u;
        }
        try {
            // The matched suffix is cut off before parsing, so "50%" parses 50 with the percent
            // unit.
            return unit.of(Float.parseFloat(text.substring(0, text.length() - unit.suffix.length()).trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * A coordinate is a length whose fallback is a raw number.
     */
    public Point2 readCoordinate(String name, float fallback) {
        return readLength(name, SizeUnit.Raw.of(fallback));
    }

    /**
     * A filter input or result named by the attribute; the fallback when it is missing.
     */
    public CacheKey declareKey(String name, CacheKey fallback) {
        String text = getValue(name);
        if (text == null) return fallback;
        // Matching is exact and case-sensitive against the constant names; any other text becomes
        // a Named key.
        for (KeyTarget target : KeyTarget.values()) {
            if (target.name().equals(text)) return target;
        }
        return new CacheKey.Named(text);
    }
}
