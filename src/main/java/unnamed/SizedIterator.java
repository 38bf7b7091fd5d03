/*
 * Wraps an iterator so each element returned by next() advances a progress bar, and the bar closes
 * when hasNext() reports exhaustion or close() is called early.
 */
package unnamed;

import me.tongfei.progressbar.ProgressBar;
import java.util.Iterator;

public class SizedIterator<T> implements AutoCloseable, Iterator<T> {

	private Iterator<T> iterator;
	private ProgressBar handle;

	public SizedIterator(Iterator<T> iterator, ProgressBar handle) {
		this.iterator = iterator;
		this.handle   = handle;
	}

	public ProgressBar getHandle() {
		return handle;
	}

	@Override
	public boolean hasNext() {
		var hasNext = iterator.hasNext();
		if (!hasNext) handle.close();
		return hasNext;
	}

	@Override
	public T next() {
		var next = iterator.next();
		// Steps only after the underlying next() succeeds, so a thrown NoSuchElementException
		// leaves the count unchanged.
		handle.step();
		return next;
	}

	@Override
	public void remove() {
		iterator.remove();
	}

	@Override
	public void close() {
		handle.close();
	}
}
