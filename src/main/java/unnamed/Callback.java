package unnamed;

/**
 * Generic callback.
 *
 */
public interface Callback<T>
{
	/**
	 * Handle a callback
	 *
	 * @param message The message to handle
	 */
	public void handle(final T message);
}
