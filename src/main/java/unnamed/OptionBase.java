package unnamed;

/**
 * Wraps an {@link Option}; {@link DefaultOption} is the wrapper of a {@link BaseOption}.
 */
public class OptionBase
{
	private final Option option;

	/**
	 * Only a BaseOption can be wrapped; it is held as an Option.
	 */
	public OptionBase(BaseOption option)
	{
		this.option = option;
	}

	public Option getOption()
	{
		return option;
	}

	public static OptionState defaultState()
	{
		return OptionState.DEFAULT;
	}
}
