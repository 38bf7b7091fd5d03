/*
 * Lists five placement points: four corners and the center.
 */
package unnamed;

public enum Anchor {
    TOP_LEFT,
    TOP_RIGHT,
    CENTER,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
