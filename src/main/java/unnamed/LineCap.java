package unnamed;

import java.awt.BasicStroke;

public enum LineCap {
	/** The end of lines is rendered flat. */
	Butt(BasicStroke.CAP_BUTT),
	/** The end of lines is rendered with a square projecting beyond the real end. */
	Square(BasicStroke.CAP_SQUARE),
	/** The end of lines is rendered with a round end. */
	Round(BasicStroke.CAP_ROUND);

    /**
     * Holds the matching BasicStroke cap constant, as the BasicStroke constructor takes it.
     */
    private final int value;
    private LineCap(int value) {
        this.value = value;
    }
    
    public int getValue() {
        return this.value;
    }
}
