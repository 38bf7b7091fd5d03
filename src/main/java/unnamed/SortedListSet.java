/*
 * Implements SortedSet by passing almost every call to one ArrayList, so elements are never sorted
 * and add accepts duplicates without checking contains. first and last read the list's ends,
 * subList returns a list view, and the three range views throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

// Backed by a list in insertion order; the comparator is only stored and returned.
public class SortedListSet implements SortedSet {

	private final List items = new ArrayList();
	private final Comparator comparator;

	public SortedListSet() {
		this(null);
	}

	public SortedListSet(Comparator comparator) {
		this(comparator, null);
	}

	/**
	 * A null collection skips addAll, because ArrayList.addAll throws on null; both shorter
	 * constructors pass null here.
	 */
	public SortedListSet(Comparator comparator, Collection items) {
		this.comparator = comparator;

		if (items != null) {
			addAll(items);
		}
	}

	public boolean add(Object item) {
		return this.items.add(item);
	}

	public boolean addAll(Collection items) {
		return this.items.addAll(items);
	}

	public void clear() {
		this.items.clear();
	}

	public boolean contains(Object item) {
		return this.items.contains(item);
	}

	public boolean containsAll(Collection items) {
		return this.items.containsAll(items);
	}

	/**
	 * Equal to another SortedListSet or a List with the same elements in the same
	 * order.
	 */
	public boolean equals(Object object) {
		if (object instanceof SortedListSet) {
			return this.items.equals(((SortedListSet) object).items);
		}
		// Any other object goes to List.equals, so a plain List with equal elements in the same
		// order matches, and an object that is not a List never does.
		return this.items.equals(object);
	}

	public int hashCode() {
		// Uses the list's hash so it agrees with equals for SortedListSet and List arguments.
		return this.items.hashCode();
	}

	public boolean isEmpty() {
		return this.items.isEmpty();
	}

	public Iterator iterator() {
		return this.items.iterator();
	}

	public boolean remove(Object item) {
		return this.items.remove(item);
	}

	public boolean removeAll(Collection items) {
		return this.items.removeAll(items);
	}

	public boolean retainAll(Collection items) {
		return this.items.retainAll(items);
	}

	public int size() {
		return this.items.size();
	}

	public List subList(int fromIndex, int toIndex) {
		return this.items.subList(fromIndex, toIndex);
	}

	public Object[] toArray() {
		return this.items.toArray();
	}

	public Object[] toArray(Object[] array) {
		return this.items.toArray(array);
	}

	public Comparator comparator() {
		return this.comparator;
	}

	public Object first() {
		// Returns null on an empty set instead of throwing NoSuchElementException, and otherwise
		// returns the earliest added element still present.
		return this.items.isEmpty() ? null : this.items.get(0);
	}

	public SortedSet headSet(Object item) {
		throw new UnsupportedOperationException();
	}

	public Object last() {
		return this.items.isEmpty() ? null : this.items.get(this.items.size() -
				1);
	}

	public SortedSet subSet(Object fromItem, Object toItem) {
		throw new UnsupportedOperationException();
	}

	public SortedSet tailSet(Object fromItem) {
		throw new UnsupportedOperationException();
	}
}
