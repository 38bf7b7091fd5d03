package unnamed;

import java.util.Iterator;

public class SizedIterable<T> implements Iterable<T> {

	private Iterable<T> iterable;
	private SizedSource source;

	public SizedIterable(Iterable<T> iterable, SizedSource source) {
		this.iterable = iterable;
		this.source   = source;
	}

	public SizedSource getSource() {
		return source;
	}

	public SizedIterator<T> sizedIterator() {
		var iterator = iterable.iterator();
		// Each call takes a fresh spliterator for the size; an unknown size reaches sizeOf as -1.
		return new SizedIterator<T>(
			iterator,
			source.sizeOf(iterable.spliterator().getExactSizeIfKnown()).getSource()
		);
	}

	@Override
	public Iterator iterator() {
		return sizedIterator();
	}

}
