package unnamed;

/**
 * A font-size value: an em or percentage size scales the inherited size, any other length
 * replaces it.
 */
final class FontStyleOverride {

    private final Point2 size;

    FontStyleOverride(Point2 size) {
        this.size = size;
    }

    Point2 override(Point2 inherited) {
        if (size.unit == SizeUnit.EM) return new Point2(inherited.unit, inherited.value * size.value);
        // For example, 1.5em and 150% over an inherited 16px both give 24px in the inherited unit.
        if (size.unit == SizeUnit.PERCENTAGE) return new Point2(inherited.unit, inherited.value * size.value / 100f);
        return size;
    }
}
