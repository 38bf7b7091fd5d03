package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public final class CacheSetup
{
	/**
	 * Makes the cache folder ready before the client starts: creates it, opens the data file, the
	 * master index and an index file per archive, takes the folder's lock, and puts the shipped
	 * item stats there when it has none.
	 */
	public static void prepare(File dir)
	{
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			throw new IllegalStateException("Cannot create the cache folder " + dir);
		}
		File data = new File(dir, "main_file_cache.dat2");
		// Checked before the file is opened, since opening it with "rw" creates an empty file.
		CacheEnvironment.cachedOnDisk = data.length() > 0;
		try
		{
			CacheFiles.setDirectory(dir);
			// 1000L << 20 caps the data file at 1,048,576,000 bytes; the index files get 1 << 20 =
			// 1,048,576. A write buffer of 0 writes straight through.
			CacheFiles.dataFile = open(data, 1000L << 20, 5200);
			CacheFiles.masterIndexFile = open(new File(dir, "main_file_cache.idx255"), 1 << 20, 6000);
			IndexId[] ids = IndexId.values();
			// Sized by the last IndexId's id, so ids must ascend in declaration order. Ids that
			// are skipped leave null slots.
			CacheFiles.indexFiles = new CacheFile[ids[ids.length - 1].id() + 1];
			for (IndexId id : ids)
			{
				CacheFiles.indexFiles[id.id()] = open(new File(dir, "main_file_cache.idx" + id.id()), 1 << 20, 6000);
			}
			CacheFiles.masterStore = new SectorArchiveDisk(255, CacheFiles.dataFile, CacheFiles.masterIndexFile, 16777215);
			CacheLock.acquire(dir);
			File itemStats = new File(dir, "itemstats.dat");
			if (!itemStats.isFile())
			{
				try (InputStream in = CacheSetup.class.getResourceAsStream("/itemstats.dat"))
				{
					Files.copy(in, itemStats.toPath());
				}
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Cannot open the cache in " + dir, e);
		}
		// Reached only when every step above succeeded; an IOException leaves CacheState as it
		// was.
		CacheState.dataFile = data;
		CacheState.enabled = true;
	}

	private static CacheFile open(File file, long maxSize, int readBufferSize) throws IOException
	{
		return new CacheFile(new BoundedRandomAccessFile(file, "rw", maxSize), readBufferSize, 0);
	}
}
