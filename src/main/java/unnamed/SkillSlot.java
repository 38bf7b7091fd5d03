package unnamed;

/**
 * A skill's place in the skill lists ({@link SkillNames#NAMES}).
 */
public final class SkillSlot
{
	/**
	 * One slot is made per name, once; getAll returns this array itself.
	 */
	private static final SkillSlot[] ALL = new SkillSlot[SkillNames.NAMES.length];

	static
	{
		for (int i = 0; i < ALL.length; i++)
		{
			ALL[i] = new SkillSlot(i);
		}
	}

	private final int index;

	private SkillSlot(int index)
	{
		this.index = index;
	}

	public static SkillSlot[] getAll()
	{
		return ALL;
	}

	/**
	 * The number of the skill's icon in text ({@code <icon=n>}).
	 */
	public static int getIcon(SkillSlot slot)
	{
		// For example, Hitpoints, fourth in the list, gives icon 3.
		return slot.index;
	}
}
