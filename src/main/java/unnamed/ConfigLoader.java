package unnamed;

/**
 * Text-layout settings: the extra space after each letter.
 */
public final class ConfigLoader {

    final Point2 letterSpacing;

    private ConfigLoader(Point2 letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    static ConfigLoader create(Context context) {
        // Without the attribute, letters get no extra space: a raw length of zero.
        return new ConfigLoader(context.readLength("letter-spacing", SizeUnit.Raw.of(0f)));
    }
}
