package unnamed;

import java.util.Comparator;

/**
 * Models a boolean flag plus a short priority, with several alias names for each field.
 */
public interface FlagEntry extends Pair2
{

	/**
	 * Whether this flag is enabled.
	 */
	boolean isEnabled();

	/**
	 * @see #isEnabled()
	 */
	@Deprecated
	default Boolean getEnabled()
	{
		return this.isEnabled();
	}
	
	/**
	 * @see #isEnabled()
	 */
	default FlagEntry setEnabled(boolean en)
	{
		// The default is read-only; every setter alias (setActive, setMarked and their boxed
		// forms) ends up here, so implementations that allow changes override only this method.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see #isEnabled()
	 */
	@Deprecated
	default FlagEntry setEnabled(Boolean en)
	{
		// Unboxing null throws NullPointerException before the primitive setter is reached.
		return setEnabled(en.booleanValue());
	}
	
	/**
	 * Same as {@link #isEnabled()} under another name.
	 */
	default boolean isActive()
	{
		return this.isEnabled();
	}
	
	/**
	 * @see #isActive()
	 */
	@Deprecated
	default Boolean getActive()
	{
		return this.isActive();
	}
	
	/**
	 * @see #isActive()
	 */
	default FlagEntry setActive(boolean en)
	{
		return setEnabled(en);
	}

	/**
	 * @see #isActive()
	 */
	@Deprecated
	default FlagEntry setActive(Boolean en)
	{
		return setActive(en.booleanValue());
	}
	
	/**
	 * Same as {@link #isActive()} under another name.
	 */
	default boolean isMarked()
	{
		return this.isActive();
	}
	
	/**
	 * @see #isMarked()
	 */
	@Deprecated
	default Boolean getMarked()
	{
		return this.isMarked();
	}
	
	/**
	 * @see #isMarked()
	 */
	default FlagEntry setMarked(boolean mark)
	{
		return setEnabled(mark);
	}
	
	/**
	 * @see #isMarked()
	 */
	@Deprecated
	default FlagEntry setMarked(Boolean mark)
	{
		return setMarked(mark.booleanValue());
	}

	short getPriority();

	/**
	 * @see #getPriority()
	 */
	@Deprecated
	default Short getPriorityBoxed()
	{
		return this.getPriority();
	}
	
	/**
	 * @see #getPriority()
	 */
	default FlagEntry setPriority(short priority)
	{
		// The default is read-only; setRank, setLevel and the boxed setters all route here, so
		// overriding this one method makes them all writable.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see #getPriority()
	 */
	@Deprecated
	default FlagEntry setPriority(Short priority)
	{
		return setPriority(priority.shortValue());
	}
	
	/**
	 * Same as {@link #getPriority()} under another name.
	 */
	default short getRank()
	{
		return this.getPriority();
	}
	
	/**
	 * @see #getRank()
	 */
	@Deprecated
	default Short getRankBoxed()
	{
		return this.getRank();
	}
	
	/**
	 * @see #getRank()
	 */
	default FlagEntry setRank(short rank)
	{
		return setPriority(rank);
	}

	/**
	 * @see #getRank()
	 */
	@Deprecated
	default FlagEntry setRank(Short rank)
	{
		return setRank(rank.shortValue());
	}

	/**
	 * Same as {@link #getPriority()} under another name.
	 */
	default short getLevel()
	{
		return this.getPriority();
	}

	/**
	 * @see #getLevel()
	 */
	@Deprecated
	default Short getLevelBoxed()
	{
		return this.getLevel();
	}

	/**
	 * @see #getLevel()
	 */
	default FlagEntry setLevel(short level)
	{
		return setPriority(level);
	}

	/**
	 * @see #getLevel()
	 */
	@Deprecated
	default FlagEntry setLevel(Short level)
	{
		return setLevel(level.shortValue());
	}
	
	/**
	 * All six Pair2 getters expose the same two fields: key, first and left give the Boolean flag,
	 * while value, second and right give the boxed priority.
	 */
	@Override
	@Deprecated
	default Object value() { return this.getLevelBoxed();
	}

	@Override
	@Deprecated
	default Object first() { return this.getActive();
	}

	@Override
	@Deprecated
	default Object second() { return this.getRankBoxed();
	}

	@Override
	@Deprecated
	default Object getFirst() { return this.getMarked();
	}

	@Override
	@Deprecated
	default Object firstValue() { return this.getEnabled();
	}

	@Override
	@Deprecated
	default Object secondValue() { return this.getPriorityBoxed();
	}

	@Override
	@Deprecated
	default Pair2 withFirstValue(Object o)
	{
		// The cast throws ClassCastException for a non-Boolean and the unboxing throws
		// NullPointerException for null, so replaceFirst and withFirst share these rules.
		return setActive((Boolean) o);
	}

	@Override
	@Deprecated
	default Pair2 withSecondValue(Object o)
	{
		// Only a Short is accepted here; an Integer or other Number fails the cast, and null fails
		// when it is unboxed.
		return setRank((Short) o);
	}

	@Override
	@Deprecated
	default Pair2 replaceFirst(Object o)
	{
		return setMarked((Boolean) o);
	}

	@Override
	@Deprecated
	default Pair2 replaceSecond(Object o)
	{
		return setLevel((Short) o);
	}

	@Override
	@Deprecated
	default Pair2 withFirst(Object o)
	{
		return setEnabled((Boolean) o);
	}

	@Override
	@Deprecated
	default Pair2 withSecond(Object o)
	{
		return setPriority((Short) o);
	}

	static FlagEntry create(boolean en, short priority)
	{
		return new BasicFlagEntry(en, priority);
	}

	static Comparator<FlagEntry> comparator()
	{
		// Orders entries with disabled ones first (false sorts before true), then by ascending
		// priority; ties on both compare as equal.
		return (l, r) -> {
			int enabledStatusCompare = Boolean.compare(l.isEnabled(), r.isEnabled());
			if (enabledStatusCompare != 0)
			{
				return enabledStatusCompare; 
			}
			return Short.compare(l.getPriority(), r.getPriority());
		};
	}
}
