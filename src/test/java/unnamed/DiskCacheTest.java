/*
 * Writes random files to a sector store, closes it, reopens it from the same directory and checks
 * that each file reads back. File 1 is written twice, 1000 bytes and then 1300, so the read must
 * return the later one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.jupiter.api.Test;

class DiskCacheTest
{
	@Test
	void filesWrittenToTheSectorStoreReadBackAfterReopening() throws Exception
	{
		File dir = Files.createTempDirectory("cache").toFile();
		// The fixed seed gives the same bytes on every run.
		Random random = new Random(4);
		byte[] small = new byte[1000], large = new byte[1300], extended = new byte[511];
		random.nextBytes(small);
		random.nextBytes(large);
		random.nextBytes(extended);

		SectorArchiveDisk disk = open(dir);
		assertTrue(disk.writeFile(1, small, small.length));
		// Ids above 0xFFFF use the 10-byte sector header: 511 bytes need two sectors.
		assertTrue(disk.writeFile(0x10001, extended, extended.length));
		// A longer file rewrites the old chain and appends the rest.
		assertTrue(disk.writeFile(1, large, large.length));
		// Both files are closed so the second open reads only what the first store wrote to disk.
		disk.dataFile.close();
		disk.indexFile.close();

		disk = open(dir);
		assertArrayEquals(large, disk.readFile(1));
		assertArrayEquals(extended, disk.readFile(0x10001));
	}

	private static SectorArchiveDisk open(File dir) throws Exception
	{
		CacheFile data = new CacheFile(new BoundedRandomAccessFile(new File(dir, "main_file_cache.dat2"), "rw", 1 << 24), 5200, 5200);
		CacheFile index = new CacheFile(new BoundedRandomAccessFile(new File(dir, "main_file_cache.idx0"), "rw", 1 << 20), 6000, 0);
		return new SectorArchiveDisk(0, data, index, 1 << 20);
	}
}
