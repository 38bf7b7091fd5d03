/*
 * Holds an active flag and a rank; the two getters return them unchanged.
 */
package unnamed;

/**
 * The immutable {@link SortableItem}.
 */
public record ItemImpl(boolean active, int rank) implements SortableItem {
	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public int getRank() {
		return rank;
	}
}
