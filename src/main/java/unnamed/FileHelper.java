/*
 * Builds a File for a name inside a directory given as a path string.
 */
package unnamed;

import java.io.File;

public final class FileHelper
{
	public static File getFile(String directory, String name)
	{
		return new File(directory, name);
	}
}
