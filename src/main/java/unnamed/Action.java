/*
 * Holds a label, flags, listener and extra labels fixed in the constructor, plus a progress value
 * that only same-package code can change through setProgress.
 */
package unnamed;

/**A structure for storing information about a potential action.*/
public class Action {

	/**
	 * Stays zero until setProgress is called.
	 */
	private int progress;
	private final String label;
	private final int  flags;
	private final SelectionListener listener;
	private final String[] labels;

	public Action(final String label, final int flags,
			SelectionListener listener, String... labels) {
		this.label = label;
		this.flags = flags;
		this.listener = listener;
		// The varargs array is kept as passed, so calling with no extra labels stores an empty
		// array.
		this.labels = labels;
	}

	void setProgress(int progress) {
		this.progress  = progress;
	}

	public int getProgress() {
		return progress;
	}

	public SelectionListener getListener() {
		return listener;
	}

	public String[] getLabels() {
		return labels;
	}

	public String getLabel() {
		return label;
	}

	public int getFlags() {
		return flags;
	}
}
