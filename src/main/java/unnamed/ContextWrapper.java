package unnamed;

/**
 * The context a {@link DelegatingContext} makes: tied to that drawable, sharing with another context.
 */
public class ContextWrapper implements Context3
{
	final DelegatingContext drawable;
	final Context3 shared;

	/**
	 * Both references are stored as given; neither is checked for null here.
	 */
	ContextWrapper(DelegatingContext drawable, Context3 shared)
	{
		this.drawable = drawable;
		this.shared = shared;
	}
}
