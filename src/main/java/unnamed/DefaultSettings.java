package unnamed;

/**
 * The fill rule, which decides what is inside a shape that crosses itself.
 */
public enum DefaultSettings {
    NonZero,
    EvenOdd;

    static DefaultSettings create(Context context) {
        // Any other value, null included, falls back to NonZero.
        return "evenodd".equals(context.getValue("fill-rule")) ? EvenOdd : NonZero;
    }
}
