package unnamed;

import java.util.Iterator;

/**
 * Something whose long values can be walked.
 */
public interface ValueIterable {
	/**
	 * Values come boxed as Long, so each step unboxes.
	 */
	Iterator<Long> valueIterator();
}
