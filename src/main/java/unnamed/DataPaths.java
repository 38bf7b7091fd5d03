package unnamed;

import java.io.File;

import net.runelite.client.RuneLite;

/**
 * The client's data folder (the cache folder), ending in a separator, to which callers append a
 * relative path.
 */
public final class DataPaths
{
	private DataPaths()
	{
	}

	public static String getDirectory()
	{
		// A set CacheFiles.directory takes precedence over the default cache folder.
		File dir = CacheFiles.directory != null ? CacheFiles.directory : RuneLite.CACHE_DIR;
		// Ends in a separator, so callers append a relative path directly.
		return dir.getPath() + File.separator;
	}
}
