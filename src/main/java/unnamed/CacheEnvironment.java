package unnamed;

/**
 * Whether downloads go straight to the disk cache: the cache folder already held a cache when the
 * client started, or the first full download has been saved. Until then downloaded groups wait in
 * memory for {@link Archive#save()}.
 */
public final class CacheEnvironment
{
	/**
	 * Public, and written directly by CacheSetup and by the client's loading step; the getter only
	 * reads it.
	 */
	public static boolean cachedOnDisk;

	private CacheEnvironment()
	{
	}

	public static boolean isCachedOnDisk()
	{
		return cachedOnDisk;
	}
}
