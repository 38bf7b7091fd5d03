package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of utility {@link Predicate2}s designed for removing {@link Measurable}s
 * from lists.
 *
 */
public class Filters {
	
	protected Filters() {}

	/**
	 * Matches measurables that have a bounds dimension (<em>left</em>,
	 * <em>top</em>, <em>bottom</em> or <em>right</em>) below a certain threshold.
	 *
	 */
	public static class BelowFilter<C extends Measurable> implements Predicate2<C> {
		
		final int threshold;
		
		/**
		 * Creates a new filter matching Measurables having a bounds dimension below
		 * a certain threshold.
		 * 
		 * @param threshold the {@code int} value that is compared to the bounds
		 *        dimensions.
		 */
		public BelowFilter(int threshold) {
			this.threshold = threshold;
		}
		
		/**
		 * Tests a Measurable to see if it has a bounds dimension below a certain
		 * threshold.
		 * 
		 * @param item the Measurable that is being tested
		 * @return true if a bounds dimension of the Measurable is below the filter
		 *         threshold. Otherwise, false.
		 */
		@Override
		public final boolean test(C item) {
			// Strict comparison: an edge equal to the threshold does not match. With threshold 10,
			// bounds (10, 10, 40, 40) do not match, while (9, 10, 40, 40) does.
			return 	item.getLeft() < threshold
					|| item.getTop() < threshold
					|| item.getBottom() < threshold
					|| item.getRight() < threshold;
		}
		
	}
	
	/**
	 * Matches measurables that have a bounds dimension (<em>left</em>,
	 * <em>top</em>, <em>bottom</em> or <em>right</em>) above a certain threshold.
	 *
	 */
	public static class AboveFilter<C extends Measurable> implements Predicate2<C> {
		
		final int threshold;

		/**
		 * Creates a new filter matching Measurables having a bounds dimension above
		 * a certain threshold.
		 * 
		 * @param threshold the {@code int} value that is compared to the bounds
		 *        dimensions.
		 */
		public AboveFilter(int threshold) {
			this.threshold = threshold;
		}
		
		/**
		 * Tests a Measurable to see if it has a bounds dimension above a certain
		 * threshold.
		 * 
		 * @param item the Measurable that is being tested
		 * @return true if a bounds dimension of the Measurable is above the filter
		 *         threshold. Otherwise, false.
		 */
		@Override
		public final boolean test(C item) {

			// Strict comparison: with threshold 100, an item whose right edge is exactly 100 is
			// kept, while one whose right edge is 101 matches.
			return 	item.getLeft() > threshold
					|| item.getTop() > threshold
					|| item.getBottom() > threshold
					|| item.getRight() > threshold;
		}		
	}
	
	/**
	 * Matches measurables whose measure in {@link Dimensioned.Unit#NATIVE native}
	 * units is not equal to a certain threshold.
	 *
	 */
	public static class NotEqualFilter<C extends Measurable> implements Predicate2<C> {
		
		final int threshold;
		
		/**
		 * Creates a new filter matching Measurables whose native measure is not
		 * equal to a certain threshold.
		 * 
		 * @param threshold the {@code int} whose value is compared to the Measurables
		 *        native measure.
		 */
		public NotEqualFilter(int threshold) {
			this.threshold = threshold;
		}
		
		/**
		 * Tests a Measurable to see if its native measure is not equal to a
		 * certain threshold.
		 * 
		 * @param item the Measurable that is being tested
		 * @return true if the Measurable's native measure is not equal to the filter
		 *         threshold. Otherwise, false.
		 */
		@Override
		public final boolean test(C item) {
			// Compares the measure in native units only, so the threshold must be expressed in
			// those units.
			return item.measure(Dimensioned.Unit.NATIVE) != threshold;
		}
		
	}	
	
	/**
	 * Removes from an {@link ArrayList list} of Measurables every item matched by
	 * any of the given filters.
	 * <br><br>
	 * <p>
	 * Multiple {@code Filters} are applied in order. Once a Measurable is matched
	 * by a filter it will not be subjected to any further filters.
	 * 
	 * @param containers the ArrayList to be filtered
	 * @param filters    List of Filters to be applied to each Measurable in the
	 *                   supplied ArrayList.
	 * @return an ArrayList of the Measurables that were removed from the original
	 *         ArrayList.
	 */
	public static <C extends Measurable> ArrayList<C> removeMatching(ArrayList<C> containers, List<Predicate2<C>> filters) {
		
		// Receives the removed items in their original order; the caller's list is modified in
		// place.
		ArrayList<C> filtered = new ArrayList();
		int i = 0;		
		// The size is re-read on every pass because matched items are removed in place, shrinking
		// the list while it is walked.
		while(i < containers.size()) {			
			C item = containers.get(i);
			/*
			 * Apply the filters until one matches, then move the item
			 * to the filtered list.
			 */
			boolean matched = false;
			// Stops at the first matching filter, so later filters are never tested against an
			// item already removed. With no filters nothing is removed.
			for(int j = 0; !matched && j < filters.size(); j++) {			
				if(filters.get(j).test(item)) {
					// Removing at i shifts the next item down into slot i, so i must stay put for
					// this iteration; items keep their relative order in both lists.
					filtered.add(containers.remove(i));
					matched = true;
				}
			}
			// If no filter matched then move to next element
			if(!matched) {
				// Advance only when the item stayed; advancing after a removal would skip the item
				// that slid into slot i.
				i++;
			}
		}	
		return filtered;
	}
		
	/**
	 * Removes the Measurables whose native measure is not equal to the threshold.
	 * A threshold of 0 removes nothing.
	 * <br><br>
	 * <p>
	 * @param cells the ArrayList to be filtered
	 * @param threshold the threshold value to apply.
	 * @return an ArrayList of the Measurables that were removed from the original
	 *         ArrayList.
	 */
	public static <C extends Measurable> ArrayList<C> removeNotEqual(ArrayList<C> cells, int threshold) {		
		// A threshold of 0 disables the filter and leaves the list untouched, so an item measuring
		// 0 is never singled out this way.
		if(0 == threshold) {
			return new ArrayList();
		}
		ArrayList<Predicate2<C>> filters = new ArrayList();
		filters.add(new NotEqualFilter(threshold));
		return removeMatching(cells, filters);
	}
	
	/**
	 * Removes the Measurables having a bounds dimension above the threshold.
	 * <br><br>
	 * <p>
	 * @param cells the ArrayList to be filtered
	 * @param threshold the threshold value to apply.
	 * @return an ArrayList of the Measurables that were removed from the original
	 *         ArrayList.
	 */
	public static <C extends Measurable> ArrayList<C> removeAbove(ArrayList<C> cells, int threshold) {
		ArrayList<Predicate2<C>> filters = new ArrayList(); 
		filters.add(new AboveFilter(threshold));		
		return removeMatching(cells, filters);
	}

	/**
	 * Removes the Measurables having a bounds dimension above the threshold or,
	 * unless {@code notEqualTo} is 0, a native measure not equal to {@code notEqualTo}.
	 * <br><br>
	 * <p>
	 * @param cells the ArrayList to be filtered.
	 * @param threshold the bounds threshold value to apply.
	 * @param notEqualTo the native measure to compare against.
	 * @return an ArrayList of the Measurables that were removed from the original
	 * ArrayList.
	 */		
	public static <C extends Measurable> ArrayList<C> removeAboveOrNotEqual(ArrayList<C> cells, int threshold, int notEqualTo) {
		ArrayList<Predicate2<C>> filters = new ArrayList(); 
		// The bounds filter is tested first, so an item failing both checks is removed by this
		// filter without the measure being read.
		filters.add(new AboveFilter(threshold));
		// As in removeNotEqual, 0 disables the measure check; only the bounds filter applies then.
		if(0 != notEqualTo) {
			filters.add(new NotEqualFilter(notEqualTo));										
		}
		return removeMatching(cells, filters);
	}
	
	/**
	 * Condition used to select Measurables to be removed from a list.
	 * 
	 */
	public static interface Predicate2<C extends Measurable> {
		
		/**
		 * Tests the given Measurable against the filter.
		 * 
		 * @param measur the Measurable to be tested
		 * @return true if the filter is satisfied. Otherwise, false.
		 */
		public boolean test(C measur);
		
	}
}
