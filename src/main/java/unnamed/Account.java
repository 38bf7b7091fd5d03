/*
 * Holds one login's credentials and profile numbers; only the play count can change after
 * construction.
 */
package unnamed;

/**
 * A remembered login, as {@link AccountStore} keeps it.
 */
public class Account
{
	public final String username;
	public final String password;
	public final String email;
	public final int level;
	public final int rank;
	public int plays;

	public Account(String username, String password)
	{
		// A bare login: empty email and zero level, rank and plays.
		this(username, password, "", 0, 0, 0);
	}

	public Account(String username, String password, String email, int level, int rank, int plays)
	{
		this.username = username;
		this.password = password;
		this.email = email;
		this.level = level;
		this.rank = rank;
		this.plays = plays;
	}
}
