/*
 * Prepares the cache directory, trusts the Windows root certificate store on Windows, then starts
 * the client, rethrowing failures unchecked.
 */
package unnamed;

import net.runelite.client.RuneLite;

public class Application
{
	public static void main(String[] args)
	{
		CacheSetup.prepare(RuneLite.CACHE_DIR);
		// The empty default keeps a missing property from causing a null dereference.
		if (System.getProperty("os.name", "").startsWith("Windows"))
		{
			System.setProperty("javax.net.ssl.trustStoreType", "Windows-ROOT");
		}
		try
		{
			RuneLite.main(args);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
