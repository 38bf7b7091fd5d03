/*
 * Three slant values, with Normal as what defaultStyle returns.
 */
package unnamed;

/**
 * A font's slant.
 */
public enum FontStyle {
    Normal,
    Italic,
    Oblique;

    public static FontStyle defaultStyle() {
        return Normal;
    }
}
