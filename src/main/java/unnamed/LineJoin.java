package unnamed;

import java.awt.BasicStroke;

public enum LineJoin {
	/** Joins path segments by extending their outside edges until they meet. */
	Miter(BasicStroke.JOIN_MITER),
	/** Joins path segments by rounding off the corner at a radius of half the line width. */
	Round(BasicStroke.JOIN_ROUND),
	/** Joins path segments by connecting the outer corners of their wide outlines with a straight segment. */
	Bevel(BasicStroke.JOIN_BEVEL);

    /**
     * Holds the matching BasicStroke join constant, in the form the BasicStroke constructor takes.
     */
    private final int value;
    private LineJoin(int value) {
        this.value = value;
    }
    
    public int getValue() {
        return this.value;
    }
}
