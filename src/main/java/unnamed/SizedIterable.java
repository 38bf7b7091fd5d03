package unnamed;

import me.tongfei.progressbar.ProgressBarBuilder;
import java.util.Iterator;

public class SizedIterable<T> implements Iterable<T> {

	private Iterable<T> iterable;
	private ProgressBarBuilder source;

	public SizedIterable(Iterable<T> iterable, ProgressBarBuilder source) {
		this.iterable = iterable;
		this.source   = source;
	}

	public ProgressBarBuilder getSource() {
		return source;
	}

	public SizedIterator<T> sizedIterator() {
		var iterator = iterable.iterator();
		// Each call takes a fresh spliterator for the size; an unknown size reaches setInitialMax as -1.
		return new SizedIterator<T>(
			iterator,
			source.setInitialMax(iterable.spliterator().getExactSizeIfKnown()).build()
		);
	}

	@Override
	public Iterator iterator() {
		return sizedIterator();
	}

}
