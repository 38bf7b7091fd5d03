package unnamed;

/**
 * The state an {@link Option} reports; every option starts in the default state.
 */
public enum OptionState
{
	/**
	 * The only value, so every state reported is this one.
	 */
	DEFAULT
}
