package unnamed;

import java.io.File;

/**
 * The open files of the disk cache: the sector data file, the master index (the reference tables,
 * archive 255) and one index file per archive.
 */
public final class CacheFiles
{
	public static File directory;
	public static CacheFile dataFile;
	public static CacheFile masterIndexFile;
	public static CacheFile[] indexFiles;
	public static SectorArchiveDisk masterStore;

	private CacheFiles()
	{
	}

	public static void setDirectory(File directory)
	{
		CacheFiles.directory = directory;
	}

	/**
	 * The disk store of an archive; null when its index file is not open.
	 */
	static SectorArchiveDisk store(int archive)
	{
		// An archive past the array, or one never opened, gives null; a negative one throws.
		CacheFile index = indexFiles == null || archive >= indexFiles.length ? null : indexFiles[archive];
		// A new store on each call, over the shared data file and the archive's index file.
		return index == null ? null : new SectorArchiveDisk(archive, dataFile, index, 16777215);
	}
}
