/*
 * Keeps values in a TreeSet of Entry wrappers, so iteration returns values from highest priority
 * down. Each add stamps a new sequence number on its Entry, so a value added twice, or two values
 * with equal priority, stay as separate entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class PriorityTaskQueue {

	private final Set queue;
	private int minSequence = Integer.MAX_VALUE;
	private int sequenceCounter = 0;

	public PriorityTaskQueue() {
		this.queue = new TreeSet();
	}

	public void add(Object o, int priority) {
		if (this.minSequence > priority) {
			this.minSequence = priority;
		}
		// Pre-increment starts sequences at 1; adding a then b, both at priority 5, gives
		// sequences 1 and 2, so b is returned before a.
		this.queue.add(new Entry(o, priority, ++this.sequenceCounter));
	}

	public Iterator iterator() {
		return new EntryIterator(this.queue.iterator());
	}

	static class EntryIterator implements Iterator {

		private Iterator iterator;

		public EntryIterator(Iterator iterator) {
			this.iterator = iterator;
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}

		public boolean hasNext() {
			return this.iterator.hasNext();
		}

		public Object next() {
			// Unwraps the entry so callers see only the stored value, not its priority or
			// sequence.
			return ((Entry) this.iterator.next()).value;
		}
	}

	static class Entry implements Comparable {

		final Object value;
		final int priority;
		final int sequence;

		public Entry(Object value, int priority, int sequence) {
			this.value = value;
			this.priority = priority;
			this.sequence = sequence;
		}

		// Higher priority first; among equal priorities, the later addition first.
		public int compareTo(Object o) {
			Entry other = (Entry) o;

			if (this.priority != other.priority) {
				return other.priority - this.priority;
			}
			else {
				return other.sequence - this.sequence;
			}
		}

		public boolean equals(Object o) {
			return this.sequence == ((Entry) o).sequence;
		}
	}
}
