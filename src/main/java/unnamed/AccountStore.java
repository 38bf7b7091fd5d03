package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the locally stored {@link Account}s and saves them to a data file
 */
public class AccountStore {
	private static final String ACCOUNTS_FILE_NAME = "accounts.dat";
	
	/**
	 * Contains all the stored <b>accounts</b>
	 */
	public static final List<Account> accounts = new LinkedList<Account>();
	
	/**
	 * Gets an {@link Account} by an <i>index</i>. If the <i>index</i> is
	 * not smaller than the size of the {@link AccountStore#accounts},
	 * it returns <b>null</b>
	 * @param index the index of an {@link Account} in {@link AccountStore#accounts}
	 * @return {@link Account}
	 */
	public static Account getAccount(final int index) {
		// A negative index passes this check and makes get throw.
		if(accounts.isEmpty() || index >= accounts.size())
			return null;
		return accounts.get(index);
	}
	
	/**
	 * Adds an {@link Account} to {@link AccountStore#accounts},
	 * which allows to 3 accounts at top.
	 * 
	 * <br><br>This method also updates the datafile, using {@link AccountStore#saveAccounts()}
	 * @param username	username of the player
	 * @param password	password of the player
	 */
	public static void addAccount(final String username, final String password, final int rank) {
		AccountEvents.onAccountUsed(username);
		/* First get the specific account */
		Account account = null;
		int index = 0;
		for(int i = 0; i < accounts.size(); i++)
			if(accounts.get(i).username.equalsIgnoreCase(username)) {
				account = accounts.get(i);
				index = i;
				break;
			}
		if(account == null) {
			/* The specific account was not registered before, can't have more than 3 */
			if(accounts.size() >= 3)
				return;
			// A new account gets only username and password; the other fields are left to that
			// constructor.
			accounts.add(new Account(username, password));
			saveAccounts();
			return;
		}
		/* If the account is re-logged */
		/* Remove the old one */
		account.plays++;
		accounts.remove(index);
		// Keeps the same index so the order, and with it the account that initialize picks at
		// index 0, does not change; email and level come from the stored entry, plays goes up by
		// one.
		accounts.add(index, new Account(username, password, account.email, account.level, rank, account.plays));
		saveAccounts();
	}
	
	/**
	 * Updates the level of the local {@link Account} in {@link AccountStore#accounts},
	 * taking the other values from the current account
	 * @param level	updated level
	 */
	public static void updateAccount(final String username, final int level) {
		Account current = Session.currentAccount;
		AccountEvents.onAccountUsed(username);
		/* First get the specific account */
		Account account = null;
		int index = 0;
		for(int i = 0; i < accounts.size(); i++)
			if(accounts.get(i).username.equalsIgnoreCase(username)) {
				account = accounts.get(i);
				index = i;
				break;
			}
		if(account == null)
			/* Account wasn't registered as local */
			return;
		/* If the account is in the local store */
		accounts.remove(index);
		// Only level comes from the argument; password, email, rank and plays are taken from
		// Session.currentAccount, which must be non-null even when username names a different
		// stored account.
		accounts.add(index, new Account(username, current.password, current.email, level, current.rank, current.plays));
		saveAccounts();
	}
	
	/**
	 * Clears the {@link AccountStore#accounts} and also saves it
	 */
	public static void clearAccounts() {
		accounts.clear();
		saveAccounts();
	}
	
	/**
	 * Removes a specific account
	 * @param account
	 */
	public static void removeAccount(final Account account) {
		if(!accounts.contains(account))
			return;
		accounts.remove(account);
		saveAccounts();
	}
	
	/**
	 * Saves the {@link AccountStore#accounts} to a file
	 */
	public static void saveAccounts() {
		try {
			File file = FileHelper.getFile(DataPaths.getDirectory(), ACCOUNTS_FILE_NAME);
			final DataOutputStream os = new DataOutputStream(new FileOutputStream(file));
			/* The passwords are kept in this file, so only its owner may read it */
			file.setReadable(false, false);
			file.setReadable(true, true);
			/* Write the length as a byte, so that we know how much accounts should load */
			os.writeByte(accounts.size());
			for(Account account : accounts) {
				os.writeUTF(account.username);
				os.writeUTF(account.password);
				os.writeUTF(account.email);
				os.writeInt(account.level);
				os.writeInt(account.rank);
				os.writeInt(account.plays);
			}
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Tries to load the AccountStore#accounts from the file
	 */
	@SuppressWarnings("resource")
	public static void loadAccounts() {
		try {
			File file = FileHelper.getFile(DataPaths.getDirectory(), ACCOUNTS_FILE_NAME);
			final DataInputStream is = new DataInputStream(new FileInputStream(file));
			/* Read the length as a byte */
			int count = is.read();
			if(count < 0) {
				is.close();
				return;
			}
			// Fields are read in the exact order saveAccounts writes them, so the two methods must
			// change together.
			for(int i = 0; i < count; i++) {
				final String username = is.readUTF();
				final String password = is.readUTF();
				final String email = is.readUTF();
				final int level = is.readInt();
				final int rank = is.readInt();
				final int plays = is.readInt();
				Account account = new Account(username, password, email, level, rank, plays);
				accounts.add(account);
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		/* Initialize the account, if there is */
		initialize();
	}
	
	/**
	 * Sets the first stored account as the current one
	 */
	public static void initialize() {
		if(accounts.isEmpty())
			return;
		// Stays unchanged when the list is empty.
		Session.currentAccount = accounts.get(0);
	}
}
