package unnamed;

/**
 * Account activity: the name of the account used last.
 */
public final class AccountEvents
{
	/**
	 * Null until an account is used; each use overwrites it.
	 */
	public static String lastUsername;

	public static void onAccountUsed(String username)
	{
		lastUsername = username;
	}
}
