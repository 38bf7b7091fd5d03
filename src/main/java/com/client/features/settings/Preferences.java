package com.client.features.settings;

/**
 * The player's preferences set by the settings sliders and dropdowns: brightness, the music, sound
 * and area-sound volumes (0 to 127, with their mute flags) and private-message notifications.
 */
public class Preferences
{
	/**
	 * One shared instance for the whole client; the settings change its public fields directly.
	 */
	private static final Preferences preferences = new Preferences();

	public boolean pmNotifications = true;
	/**
	 * Defaults stay in place until a setting changes them.
	 */
	public double brightness = 0.8;
	public int musicVolume = 127;
	public boolean musicMuted;
	public boolean musicEnabled = true;
	public int soundVolume = 127;
	public boolean soundMuted;
	public int areaSoundVolume = 127;
	public boolean areaSoundMuted;

	public static Preferences getPreferences()
	{
		return preferences;
	}

	/**
	 * Returns areaSoundVolume as it is; areaSoundMuted is not applied here.
	 */
	public int getAreaSoundEffectVolume()
	{
		return areaSoundVolume;
	}
}
