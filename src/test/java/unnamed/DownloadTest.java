package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class DownloadTest
{
	@Test
	void thePreloadDownloadsAnArchiveFromTheUpdateServerAndSavesIt() throws Exception
	{
		File served = Files.createTempDirectory("served").toFile();
		UpdateServer.writeCache(served, CacheContent.build());
		File dir = Files.createTempDirectory("cache").toFile();
		CacheFile data = new CacheFile(new BoundedRandomAccessFile(new File(dir, "main_file_cache.dat2"), "rw", 1 << 24), 5200, 0);
		CacheFile master = new CacheFile(new BoundedRandomAccessFile(new File(dir, "main_file_cache.idx255"), "rw", 1 << 20), 6000, 0);
		CacheFile index = new CacheFile(new BoundedRandomAccessFile(new File(dir, "main_file_cache.idx2"), "rw", 1 << 20), 6000, 0);
		SectorArchiveDisk disk = new SectorArchiveDisk(2, data, index, 1 << 20);
		CacheEnvironment.cachedOnDisk = false;

		try (UpdateServer server = new UpdateServer(served, 0))
		{
			new Thread(server::run).start();
			DiskResourceCache js5 = new DiskResourceCache();
			Archive configs = new Archive(2, disk, new SectorArchiveDisk(255, data, master, 1 << 20), js5, true, false, false);
			js5.putBlock(configs, 2);
			js5.connect(new SocketStream(SocketOpener.open("127.0.0.1", server.port()), 65536, 65536), false);
			ArchivePreloader preloader = new ArchivePreloader(List.of(configs), 50, true);
			long end = System.currentTimeMillis() + 10_000;
			while (preloader.getProgress() < 100 && System.currentTimeMillis() < end)
			{
				js5.processPending();
				Thread.sleep(5);
			}
			assertEquals("cache ready", preloader.statusText());
			assertArrayEquals(new byte[]{1, 0, 3, 4, 6, 0}, configs.getFile(ConfigGroup.VARBIT, 0));
			// Saved: the disk store holds the group that the reference table describes.
			assertTrue(configs.isCachedBlock(ConfigGroup.VARBIT.id()));
			js5.close();
		}
	}
}
