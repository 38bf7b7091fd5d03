package unnamed;

/**
 * The login session: the account in use and, while logged in, the active session.
 */
public final class Session
{
	public static Account currentAccount;
	public static Session current;

	/**
	 * Starts active; only end changes it, and nothing sets it back.
	 */
	private boolean active = true;

	public boolean isActive()
	{
		return active;
	}

	public void end()
	{
		active = false;
	}
}
