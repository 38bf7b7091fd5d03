package unnamed;

import java.io.File;

public final class CacheSetup
{
	/**
	 * Makes the cache folder ready before the client starts.
	 */
	public static void prepare(File dir)
	{
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			throw new IllegalStateException("Cannot create the cache folder " + dir);
		}
	}
}
