package unnamed;

/**
 * The units a length can be written in; of makes a length in this unit.
 */
public enum SizeUnit {
    Raw(""),
    PX("px"),
    EM("em"),
    EX("ex"),
    IN("in"),
    CM("cm"),
    MM("mm"),
    PT("pt"),
    PC("pc"),
    PERCENTAGE("%");

    final String suffix;

    SizeUnit(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Pairs the value with this unit; for example, PX.of(12f) stands for 12px.
     */
    public Point2 of(float value) {
        return new Point2(this, value);
    }
}
