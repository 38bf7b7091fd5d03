package unnamed;

/**
 * Holds an {@link Option}.
 */
public class OptionBase {
	private final Option option;

	public OptionBase(Option option) {
		this.option = option;
	}

	public Option getOption() {
		return option;
	}

	public static OptionState defaultState() {
		return OptionState.DEFAULT;
	}
}
