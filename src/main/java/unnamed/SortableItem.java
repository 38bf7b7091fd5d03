/*
 * Models an item with an active flag and an int rank, exposed under several alias names. Every
 * getter, boxed variant and Pair2 accessor reaches the abstract isActive or getRank. Every setter,
 * boxed setter and Pair2 replace or with method funnels into assignActive or assignRank. An
 * implementation therefore gets full read-write support by overriding those two assign methods.
 * The Pair2 view treats the flag as the first element and the rank as the second.
 */
package unnamed;

import java.util.Comparator;

public interface SortableItem extends Pair2
{
    // ACTIVE:

    boolean isActive();

    @Deprecated
    default Boolean isActiveBoxed()
    {
        return this.isActive();
    }

    /**
     * Unless an implementation overrides this, it throws UnsupportedOperationException, and so do
     * setFlagged, setMarked, replaceFirst, withFirst and withFirstValue, since all of them end
     * here.
     */
    default SortableItem assignActive(boolean active)
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    default SortableItem assignActive(Boolean active)
    {
        // Unboxing a null argument throws NullPointerException before assignActive is reached.
        return this.assignActive(active.booleanValue());
    }

    // Primary:

    default boolean isFlagged()
    {
        return this.isActive();
    }

    @Deprecated
    default Boolean isFlaggedBoxed()
    {
        return this.isFlagged();
    }

    default SortableItem setFlagged(boolean flagged)
    {
        return this.assignActive(flagged);
    }

    @Deprecated
    default SortableItem setFlagged(Boolean flagged)
    {
        return this.setFlagged(flagged.booleanValue());
    }

    // Alias 1

    default boolean isMarked()
    {
        return this.isFlagged();
    }

    @Deprecated
    default Boolean isMarkedBoxed()
    {
        return this.isMarked();
    }

    default SortableItem setMarked(boolean marked)
    {
        return this.assignActive(marked);
    }

    @Deprecated
    default SortableItem setMarked(Boolean marked)
    {
        return this.setMarked(marked.booleanValue());
    }

    // RANK:

    int getRank();

    @Deprecated
    default Integer getRankBoxed()
    {
        return this.getRank();
    }

    /**
     * Like assignActive, it throws by default, so every rank setter and second-element Pair2
     * mutator fails on implementations that leave it alone.
     */
    default SortableItem assignRank(int rank)
    {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    default SortableItem assignRank(Integer rank)
    {
        // Unboxing a null argument throws NullPointerException here.
        return this.assignRank(rank.intValue());
    }

    // Primary:

    default int rankValue()
    {
        return this.getRank();
    }

    @Deprecated
    default Integer rankValueBoxed()
    {
        return this.rankValue();
    }

    default SortableItem setRankValue(int rank)
    {
        return this.assignRank(rank);
    }

    @Deprecated
    default SortableItem setRankValue(Integer rank)
    {
        return this.setRankValue(rank.intValue());
    }

    // Alias 1:

    default int rank()
    {
        return this.getRank();
    }

    @Deprecated
    default Integer rankBoxed()
    {
        return this.rank();
    }

    default SortableItem setRank(int rank)
    {
        return this.assignRank(rank);
    }

    @Deprecated
    default SortableItem setRank(Integer rank)
    {
        return this.setRank(rank.intValue());
    }

    // CONSTRUCTION:

    public static SortableItem create(boolean active,
                                      int rank)
    {
        return new ItemImpl(active, rank);
    }

    public static Comparator<SortableItem> comparator()
    {
        // Boolean.compare puts false before true, so inactive items sort ahead of active ones.
        // Rank only breaks ties, in ascending order: (false, 9) precedes (true, 1), and (true, 2)
        // precedes (true, 7). Integer.compare is used instead of subtracting the ranks, which
        // could overflow for extreme values.
        return (item1, item2) -> {
            int statusComparison = Boolean.compare(item1.isActive(), item2.isActive());
            if (statusComparison != 0)
            {
                return statusComparison;
            }
            return Integer.compare(item1.getRank(), item2.getRank());
        };
    }

    // PAIR: the active flag is the first element, the rank the second.

    @Override
    @Deprecated
    default Object value()
    {
        // value() reports the rank, the second element, not the flag.
        return this.rankBoxed();
    }

    @Override
    @Deprecated
    default Object getFirst()
    {
        return this.isMarkedBoxed();
    }

    @Override
    @Deprecated
    default Pair2 replaceSecond(Object value)
    {
        // A non-Integer argument fails the cast with ClassCastException, and a null one throws
        // NullPointerException when setRank unboxes it.
        return this.setRank((Integer) value);
    }

    @Override
    @Deprecated
    default Pair2 replaceFirst(Object key)
    {
        // A non-Boolean argument throws ClassCastException, and null throws NullPointerException
        // inside the boxed setMarked.
        return this.setMarked((Boolean) key);
    }

    @Override
    @Deprecated
    default Pair2 withSecondValue(Object second)
    {
        return this.setRankValue((Integer) second);
    }

    @Override
    @Deprecated
    default Pair2 withFirstValue(Object first)
    {
        return this.setFlagged((Boolean) first);
    }

    @Override
    @Deprecated
    default Object second()
    {
        return this.rankValueBoxed();
    }

    @Override
    @Deprecated
    default Object first()
    {
        return this.isFlaggedBoxed();
    }

    @Override
    @Deprecated
    default Pair2 withSecond(Object second)
    {
        return this.assignRank((Integer) second);
    }

    @Override
    @Deprecated
    default Pair2 withFirst(Object first)
    {
        // This calls assignActive directly, skipping the alias chain, but it ends at the same
        // assign method.
        return this.assignActive((Boolean) first);
    }

    @Override
    @Deprecated
    default Object secondValue()
    {
        return this.getRankBoxed();
    }

    @Override
    @Deprecated
    default Object firstValue()
    {
        return this.isActiveBoxed();
    }
}
