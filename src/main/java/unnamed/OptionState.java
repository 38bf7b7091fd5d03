package unnamed;

/**
 * The state of an {@link Option}.
 */
public enum OptionState {
	DEFAULT
}
