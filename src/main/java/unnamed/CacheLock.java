package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.StandardOpenOption;

/**
 * The lock file of the cache folder, so that two clients do not write the same cache at once.
 */
public final class CacheLock
{
	private static FileChannel channel;
	private static FileLock lock;

	private CacheLock()
	{
	}

	public static void acquire(File directory) throws IOException
	{
		channel = FileChannel.open(new File(directory, "cache.lock").toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
		// The result is dropped; callers learn whether another client holds the lock by calling
		// isHeld.
		isHeld();
	}

	/**
	 * Whether another client holds the lock; each call tries to take it again.
	 */
	public static boolean isHeld()
	{
		// No channel yet, or a lock already taken here, both count as not held by another client.
		if (channel == null || lock != null)
		{
			return false;
		}
		try
		{
			// Null when another process holds the lock; OverlappingFileLockException when this JVM
			// already holds an overlapping lock.
			lock = channel.tryLock();
		}
		catch (OverlappingFileLockException | IOException e)
		{
			return true;
		}
		return lock == null;
	}
}
