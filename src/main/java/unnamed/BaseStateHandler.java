package unnamed;

/**
 * A graphics configuration: the screen it is on and the capabilities chosen for and asked of it.
 */
public class BaseStateHandler
{
	protected Indexed2 screen;
	protected Measurable chosen;
	/**
	 * Final: what was asked for stays as given, while chosen and screen may be replaced.
	 */
	protected final Measurable requested;

	public BaseStateHandler(Indexed2 screen, Measurable chosen, Measurable requested)
	{
		this.screen = screen;
		this.chosen = chosen;
		this.requested = requested;
	}

	/** Sets the chosen capabilities. */
	public void handle(Measurable chosen)
	{
		this.chosen = chosen;
	}

	/** Moves the configuration to another screen. */
	public void handle(Indexed2 screen)
	{
		this.screen = screen;
	}
}
