package unnamed;

import java.io.File;

import net.runelite.client.RuneLite;

/**
 * The client's data folder.
 */
public final class Storage
{
	/**
	 * The folder's path, ending in a separator, to which callers append a file name.
	 */
	public static String getDataDirectory()
	{
		return RuneLite.CACHE_DIR.getPath() + File.separator;
	}
}
