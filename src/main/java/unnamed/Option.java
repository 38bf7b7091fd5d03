package unnamed;

/**
 * An option's readiness and state, as {@link BaseOption} reports them.
 */
public interface Option
{
	boolean isReady();

	boolean isClosed();

	boolean isActive();

	boolean isOpen();

	/**
	 * DEFAULT is the only OptionState value.
	 */
	OptionState getState();
}
