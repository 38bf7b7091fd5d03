package com.client.features.settings;

/**
 * The player's preferences that the client reads while it runs.
 */
public class Preferences
{
	private static final Preferences preferences = new Preferences();

	/**
	 * A desktop notification for each private message.
	 */
	public boolean pmNotifications = true;

	public static Preferences getPreferences()
	{
		return preferences;
	}
}
