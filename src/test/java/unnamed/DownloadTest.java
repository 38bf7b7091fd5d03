/*
 * Serves a built cache from a temporary directory through a local UpdateServer, points a new
 * client at its port, and calls updateCache every 5 ms until the loading percent reaches 100 or 20
 * seconds pass.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class DownloadTest
{
	@Test
	void theLoadingBarGrowsWhileTheClientDownloadsTheCache() throws Exception
	{
		File served = Files.createTempDirectory("served").toFile();
		UpdateServer.writeCache(served, CacheContent.build());
		File dir = Files.createTempDirectory("cache").toFile();
		CacheSetup.prepare(dir);

		try (UpdateServer server = new UpdateServer(served, 0))
		{
			new Thread(server::run).start();
			System.setProperty("client.updatePort", String.valueOf(server.port()));
			ClientRuntime client = new ClientRuntime();
			// as the client's start does
			client.archives = ArchiveStore.open();
			TreeSet<Integer> shown = new TreeSet<>();
			for (long end = System.currentTimeMillis() + 20_000; client.loadingPercent < 100 && System.currentTimeMillis() < end; Thread.sleep(5))
			{
				client.updateCache();
				shown.add(client.loadingPercent);
			}
			assertEquals(100, client.loadingPercent, client.loadingText);
			// higher(0) is the smallest percent above 0 that was seen; a value below 100 means at
			// least one partial step was shown.
			assertTrue(shown.higher(0) < 100, "progress shown: " + shown);
			// Saved: the disk store holds the downloaded groups.
			assertArrayEquals(new byte[]{1, 0, 3, 4, 6, 0}, ArchiveStore.archive.getFile(ConfigGroup.VARBIT, 0));
			assertTrue(ArchiveStore.archive.isCachedBlock(ConfigGroup.VARBIT.id()));
		}
		finally
		{
			// Closes js5 and clears the port property even when an assertion fails, so later tests
			// start without them.
			ClientRuntime.js5.close();
			System.clearProperty("client.updatePort");
		}
	}
}
