package unnamed;

/**
 * Something that can be ready, active, open or closed, with a state.
 */
public interface Option {
	boolean isReady();

	boolean isClosed();

	boolean isActive();

	boolean isOpen();

	OptionState getState();
}
