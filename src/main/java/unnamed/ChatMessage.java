package unnamed;

/**
 * A timed message kept by {@link MessageStore}: its slot (0 to 999), the time it expires (epoch
 * milliseconds) and its text.
 */
public class ChatMessage
{
	public final int index;
	/**
	 * Set to the time of receipt plus the packet's seconds. For example, 30 seconds gives now +
	 * 30,000 ms.
	 */
	public final long time;
	public final String message;

	public ChatMessage(int index, long time, String message)
	{
		this.index = index;
		this.time = time;
		this.message = message;
	}

	public String getDisplayText()
	{
		return message;
	}
}
