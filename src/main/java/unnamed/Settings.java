/*
 * Keeps the client settings in a Properties set backed by a file in the data folder. Load reads
 * the file once, copies the key bindings and the Esc flag into their static holders, and returns
 * the instance. Each getter parses its property on every call, with its own default when the key
 * is absent. Each setter stores the new text and rewrites the whole file through save.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * The client's settings, chosen in the settings interface and kept in settings.properties in the
 * data folder: each change is saved, and the client reads them back when it starts. The key
 * bindings of {@link KeyBindings} are saved with them.
 */
public class Settings
{
	/**
	 * The file name is resolved inside DataPaths.getDirectory() by FileHelper, both for load and
	 * for save.
	 */
	private static final String FILE_NAME = "settings.properties";

	/**
	 * Every value is held as text, so a change made through set is seen by the next getter call.
	 */
	private final Properties values = new Properties();

	/**
	 * Shows the "Testing" label of the party overlay.
	 */
	public boolean testingLabel;

	/**
	 * Reads the saved settings; a setting never saved keeps its default.
	 */
	public static Settings load()
	{
		Settings settings = new Settings();
		File file = FileHelper.getFile(DataPaths.getDirectory(), FILE_NAME);
		// With no file, every setting keeps its default, and no file exists until the first save.
		if (file.isFile())
		{
			try (InputStream in = new FileInputStream(file))
			{
				settings.values.load(in);
			}
			catch (IOException e)
			{
				// A read error is only reported; loading goes on, and any key not read falls back
				// to its default.
				ErrorReporter.report("settings not read: " + e);
			}
		}
		String keys = settings.values.getProperty("keyBindings");
		if (keys != null)
		{
			// The bindings are stored as comma-separated ints, so "27,112" becomes {27, 112}. A
			// non-numeric entry makes parseInt throw out of load.
			KeyBindings.keyBindings = Arrays.stream(keys.split(",")).mapToInt(Integer::parseInt).toArray();
		}
		// The current static value is the default, so an unsaved flag keeps what GameConfig2
		// started with.
		GameConfig2.escClosesInterface = settings.flag("escClosesInterface", GameConfig2.escClosesInterface);
		// The file is the only source of this value, because save writes no testingLabel entry.
		settings.testingLabel = settings.flag("testingLabel", false);
		return settings;
	}

	public void save()
	{
		// The two statically held settings are copied in first, so the file matches their live
		// values; all other properties are written as they stand.
		values.setProperty("keyBindings", Arrays.stream(KeyBindings.keyBindings).mapToObj(String::valueOf).collect(Collectors.joining(",")));
		values.setProperty("escClosesInterface", String.valueOf(GameConfig2.escClosesInterface));
		// The file is overwritten whole on each save.
		try (OutputStream out = new FileOutputStream(FileHelper.getFile(DataPaths.getDirectory(), FILE_NAME)))
		{
			values.store(out, "client settings");
		}
		catch (IOException e)
		{
			ErrorReporter.report("settings not saved: " + e);
		}
	}

	private boolean flag(String name, boolean defaultValue)
	{
		// parseBoolean is true only for "true", ignoring case; any other stored text reads as
		// false.
		return Boolean.parseBoolean(values.getProperty(name, String.valueOf(defaultValue)));
	}

	private int number(String name, int defaultValue)
	{
		// Non-numeric stored text throws NumberFormatException here.
		return Integer.parseInt(values.getProperty(name, String.valueOf(defaultValue)));
	}

	private void set(String name, Object value)
	{
		values.setProperty(name, String.valueOf(value));
		// Every setter therefore rewrites the file at once.
		save();
	}

	public boolean isAntiAliasing()
	{
		return flag("antiAliasing", false);
	}

	public void setAntiAliasing(boolean on)
	{
		set("antiAliasing", on);
	}

	public boolean isBountyHunter()
	{
		return flag("bountyHunter", false);
	}

	public void setBountyHunter(boolean on)
	{
		set("bountyHunter", on);
	}

	public int getChatColor()
	{
		return number("chatColor", 0);
	}

	public void setChatColor(int index)
	{
		set("chatColor", index);
	}

	public boolean isFog()
	{
		return flag("fog", true);
	}

	public void setFog(boolean on)
	{
		set("fog", on);
	}

	public boolean isGameTimers()
	{
		return flag("gameTimers", true);
	}

	public void setGameTimers(boolean on)
	{
		set("gameTimers", on);
	}

	public boolean isGroundItemOverlay()
	{
		return flag("groundItemOverlay", true);
	}

	public void setGroundItemOverlay(boolean on)
	{
		set("groundItemOverlay", on);
	}

	public boolean isOldGameframe()
	{
		return flag("oldGameframe", false);
	}

	public void setOldGameframe(boolean on)
	{
		set("oldGameframe", on);
	}

	public boolean isShowEntityTarget()
	{
		return flag("showEntityTarget", true);
	}

	public void setShowEntityTarget(boolean on)
	{
		set("showEntityTarget", on);
	}

	public boolean isInventoryContextMenu()
	{
		return flag("inventoryContextMenu", false);
	}

	public void setInventoryContextMenu(boolean on)
	{
		set("inventoryContextMenu", on);
	}

	public int getStartMenuColor()
	{
		// The default is white, the first colour that SettingsInterface checks when it works out
		// the Start menu choice.
		return number("startMenuColor", 0xFFFFFF);
	}

	public void setStartMenuColor(int rgb)
	{
		set("startMenuColor", rgb);
	}

	public boolean isSmoothShading()
	{
		return flag("smoothShading", true);
	}

	public void setSmoothShading(boolean on)
	{
		set("smoothShading", on);
	}
}
