// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.rs.api;

import java.io.RandomAccessFile;

public interface RSAccessFile
{
	RandomAccessFile getFile();

	long getPosition();

	long getLength();
}
