package unnamed;

/**
 * Creates an archive over the open cache files and registers it with the download client, which
 * hands it its entry of the master table.
 */
public final class CacheIndexFactory
{
	private CacheIndexFactory()
	{
	}

	/**
	 * @param keepFiles     unpacked files stay in memory after a read
	 * @param releasePacked a group's packed data is dropped once it is unpacked
	 * @param onDisk        groups are kept in the archive's disk store
	 * @param optional      the update server may lack the archive (see {@link Archive#loaded})
	 */
	public static Archive create(IndexId id, boolean keepFiles, boolean releasePacked, boolean onDisk, boolean optional)
	{
		// Without onDisk the store is null. With onDisk, it is still null when the archive's index
		// file is not open.
		Archive archive = new Archive(id.id(), onDisk ? CacheFiles.store(id.id()) : null, CacheFiles.masterStore,
			ClientRuntime.js5, keepFiles, releasePacked, optional);
		// Registered under the same id that picks its index file.
		ClientRuntime.js5.putBlock(archive, id.id());
		return archive;
	}
}
