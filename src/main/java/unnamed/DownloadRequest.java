package unnamed;

/**
 * A group asked from the update server: its key (archive << 16 | group) is the node key, and it
 * sits in a request table and, while queued, in the queue of normal requests.
 */
public class DownloadRequest extends DualNode
{
	/**
	 * The archive of the requested group; the archive id is also the key's high half.
	 */
	public Archive block;
	public int crc;
	/**
	 * Spare bytes after the data, for the version that the archive stores with a group.
	 */
	public byte padding;
}
