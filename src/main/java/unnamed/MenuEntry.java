package unnamed;

/**
 * One entry of the right-click menu: its slot, the text shown and the action type.
 */
public class MenuEntry
{
	private final int idx;
	private String option;
	private int type;

	public MenuEntry(int idx)
	{
		this.idx = idx;
	}

	public int getIdx()
	{
		return idx;
	}

	public String getOption()
	{
		return option;
	}

	/**
	 * Setters return this so that calls can be chained.
	 */
	public MenuEntry setOption(String option)
	{
		this.option = option;
		return this;
	}

	public int getType()
	{
		return type;
	}

	public MenuEntry setType(int type)
	{
		this.type = type;
		return this;
	}

	@Override
	public String toString()
	{
		// Null when no option has been set.
		return option;
	}
}
