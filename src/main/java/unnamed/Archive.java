package unnamed;

import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * One archive of the cache: its reference table (the groups, their files, CRCs and versions) and
 * the groups' data. Groups are read from the archive's disk store, or asked from the update server
 * through {@link DiskResourceCache} when missing or stale. On disk a group is its container
 * followed by its version in two bytes; the reference table is kept in the master store (255).
 */
public class Archive
{
	/**
	 * Also the file id of this archive's reference table in the master store.
	 */
	public final int index;
	/**
	 * The update server may lack this archive: a master table without its entry leaves it empty
	 * instead of failing. Such archives take ids above every other archive.
	 */
	public final boolean loaded;
	private final boolean keepFiles;
	private final boolean releasePacked;
	private final SectorArchiveDisk disk;
	private final SectorArchiveDisk masterDisk;
	private final DiskResourceCache js5;

	/**
	 * All group ids of the reference table, ascending.
	 */
	public int[] groupIds = new int[0];
	private int tableVersion;
	private int[] groupCrcs;
	private int[] groupVersions;
	private int[] groupNameHashes;
	private int[][] fileIds;
	private int[][] fileNameHashes;
	private boolean indexLoaded;
	private boolean indexVerified;

	private byte[][] packed = new byte[0][];
	private byte[][][] files = new byte[0][][];
	/**
	 * Per group: 0 not checked, 1 valid on disk, -1 missing or stale on disk.
	 */
	private byte[] diskState = new byte[0];
	private boolean[] requested = new boolean[0];
	/**
	 * Per group: its files were read, so it counts as loaded even after its packed data is dropped.
	 */
	private boolean[] read = new boolean[0];
	/**
	 * Downloaded groups waiting for {@link #save()}, keyed by group.
	 */
	private final Slot unsaved = new Slot(64);

	/**
	 * @param keepFiles     unpacked files stay in memory after a read
	 * @param releasePacked a group's packed data is dropped once it is unpacked
	 */
	public Archive(int index, SectorArchiveDisk disk, SectorArchiveDisk masterDisk, DiskResourceCache js5, boolean keepFiles,
		boolean releasePacked, boolean loaded)
	{
		this.index = index;
		this.disk = disk;
		this.masterDisk = masterDisk;
		this.js5 = js5;
		this.keepFiles = keepFiles;
		this.releasePacked = releasePacked;
		this.loaded = loaded;
		// A reference table already on disk is used until the master table says whether it is
		// current.
		byte[] table = masterDisk == null ? null : masterDisk.readFile(index);
		// A table that fails to decode leaves the archive without an index until loadIndex gets
		// one.
		if (table != null)
		{
			try
			{
				decodeIndex(table);
			}
			catch (RuntimeException e)
			{
				indexLoaded = false;
			}
		}
	}

	/**
	 * The master table's CRC and version of this archive's reference table: the one on disk is
	 * kept when it matches, else a new one is asked from the update server.
	 */
	public void loadIndex(int crc, int version)
	{
		byte[] table = masterDisk == null ? null : masterDisk.readFile(index);
		// The CRC covers the whole stored table and must match the master table's CRC before the
		// version is checked.
		if (table != null && crc(table, table.length) == crc)
		{
			try
			{
				decodeIndex(table);
				// A table with a matching CRC but another version is still asked for again.
				if (tableVersion == version)
				{
					indexVerified = true;
					return;
				}
			}
			catch (RuntimeException ignored)
			{
			}
		}
		if (js5 != null)
		{
			// Reference tables are files of store 255, asked for ahead of other requests.
			js5.store(this, 255, index, crc, (byte) 0, true);
		}
	}

	/**
	 * The master table has no entry for this archive: it has no groups.
	 */
	public void clear()
	{
		setGroups(new int[0]);
		groupIds = new int[0];
		indexLoaded = true;
		indexVerified = true;
	}

	/**
	 * Hands in downloaded data: the reference table when {@code fromArchive255}, else a group's
	 * container with two spare bytes at the end for its version.
	 */
	public void decode(int group, byte[] data, boolean fromArchive255, boolean priority)
	{
		if (fromArchive255)
		{
			if (masterDisk != null)
			{
				masterDisk.writeFile(index, data, data.length);
			}
			decodeIndex(data);
			indexVerified = true;
			return;
		}
		// Data for a group that is not in the table is dropped.
		if (!hasGroup(group))
		{
			return;
		}
		int version = groupVersions[group];
		// Only the low 16 bits of the version are kept, as isValid compares them: version 0x12345
		// is stored as 0x23 0x45.
		data[data.length - 2] = (byte) (version >> 8);
		data[data.length - 1] = (byte) version;
		packed[group] = data;
		// Cleared so that a later miss can ask for the group again.
		requested[group] = false;
		if (disk == null)
		{
			return;
		}
		// The group is written to disk at once, or kept in memory until save.
		if (CacheEnvironment.isCachedOnDisk())
		{
			disk.writeFile(group, data, data.length);
			diskState[group] = 1;
		}
		else
		{
			ArchiveRequest request = new ArchiveRequest();
			request.data = data;
			request.index = disk;
			request.decoder = this;
			unsaved.insert(request, group);
		}
	}

	/**
	 * Writes the downloaded groups that wait in memory to the disk store.
	 */
	public void save()
	{
		// A written entry leaves the table; a failed write stays for the next save.
		for (Node2 node = unsaved.first(); node != null; node = unsaved.next())
		{
			ArchiveRequest request = (ArchiveRequest) node;
			int group = (int) request.key;
			// ready records whether the write succeeded.
			request.ready = request.index.writeFile(group, request.data, request.data.length);
			if (request.ready)
			{
				diskState[group] = 1;
				request.remove();
			}
		}
	}

	/**
	 * Hands in a group read from a disk store; data that is missing or does not match the
	 * reference table is asked from the update server instead.
	 */
	public void loadGroup(SectorArchiveDisk store, int group, byte[] data, boolean priority)
	{
		if (!hasGroup(group))
		{
			return;
		}
		if (isValid(group, data))
		{
			packed[group] = data;
			if (store != null)
			{
				diskState[group] = 1;
			}
			return;
		}
		if (store != null)
		{
			diskState[group] = -1;
		}
		request(group, priority);
	}

	private void request(int group, boolean priority)
	{
		// A group is asked for once; a priority request asks again even if the group is already
		// waiting.
		if (js5 != null && (!requested[group] || priority))
		{
			requested[group] = true;
			js5.store(this, index, group, groupCrcs[group], (byte) 2, priority);
		}
	}

	/**
	 * Brings the group into memory from disk, or asks for it; true once it is in memory.
	 */
	public boolean loadMemory(int group)
	{
		if (!hasGroup(group))
		{
			return false;
		}
		if (packed[group] != null || files[group] != null)
		{
			return true;
		}
		// A group still waiting for save is served from memory, because the disk does not hold it
		// yet.
		ArchiveRequest waiting = (ArchiveRequest) unsaved.findNode(group);
		if (waiting != null)
		{
			packed[group] = waiting.data;
		}
		else if (diskState[group] >= 0 && disk != null)
		{
			// A group marked -1 skips the disk read and is asked for from the server instead.
			loadGroup(disk, group, disk.readFile(group), false);
		}
		else
		{
			request(group, false);
		}
		// True only when the data came from memory or disk; a request is answered later through
		// decode.
		return packed[group] != null;
	}

	/**
	 * Makes sure the group is stored on disk (or waits in memory for {@link #save()}), asking for it
	 * when it is not; {@code force} asks at once, ahead of other requests.
	 */
	public boolean loadDisk(int group, boolean force)
	{
		if (!hasGroup(group))
		{
			return false;
		}
		if (isCachedBlock(group) || unsaved.findNode(group) != null)
		{
			return true;
		}
		request(group, force);
		return false;
	}

	public boolean isLoadedBlock(int group)
	{
		// read keeps a group counted as loaded after releasePacked has dropped its data.
		return hasGroup(group) && (packed[group] != null || files[group] != null || read[group]);
	}

	/**
	 * Whether the disk store holds the group as the reference table describes it.
	 */
	public boolean isCachedBlock(int group)
	{
		if (!hasGroup(group) || disk == null)
		{
			return false;
		}
		if (diskState[group] == 0)
		{
			// The disk is checked once per group; the result is kept until setGroups resets the
			// tables.
			diskState[group] = (byte) (isValid(group, disk.readFile(group)) ? 1 : -1);
		}
		return diskState[group] == 1;
	}

	public boolean canLoad(int group)
	{
		return hasGroup(group);
	}

	/**
	 * The group's first sector in the disk store, to read groups in disk order; Int.MAX_VALUE when
	 * unknown.
	 */
	public int firstBlockOf(int group)
	{
		return disk == null ? Integer.MAX_VALUE : disk.getFirstSector(group);
	}

	/**
	 * The reference table is decoded (it may still be checked against the master table).
	 */
	public boolean isLoaded()
	{
		return indexLoaded;
	}

	/**
	 * The reference table is decoded and matches the master table.
	 */
	public boolean isFullyLoaded()
	{
		return indexLoaded && indexVerified;
	}

	public boolean hasGroup(int group)
	{
		// Group ids can have gaps; a null fileIds entry marks an id that is not in the table.
		return indexLoaded && group >= 0 && group < fileIds.length && fileIds[group] != null;
	}

	/**
	 * The size of the group table: the highest group id plus one.
	 */
	public int getGroupCount()
	{
		// Example: groups 0, 2 and 5 give 6.
		return indexLoaded ? fileIds.length : 0;
	}

	public int[] getFileIds(int group)
	{
		return hasGroup(group) ? fileIds[group] : null;
	}

	public int fileCount(ConfigGroup group)
	{
		int[] ids = getFileIds(group.id());
		return ids == null ? 0 : ids.length;
	}

	/**
	 * A file of a config group (this archive being the config archive); null until it is here.
	 */
	public byte[] getFile(ConfigGroup group, int file)
	{
		return readFile(group.id(), file);
	}

	/**
	 * The file of a group that holds one file.
	 */
	public byte[] getBytes(int group)
	{
		int[] ids = getFileIds(group);
		return ids == null || ids.length == 0 ? null : readFile(group, ids[0]);
	}

	/**
	 * A file's bytes; null when the archive has no such file or its group is not here yet (it is
	 * asked for then).
	 */
	public byte[] readFile(int group, int file)
	{
		if (!hasGroup(group))
		{
			return null;
		}
		// File ids are built from increments, so they ascend and binary search can find the slot.
		int slot = Arrays.binarySearch(fileIds[group], file);
		if (slot < 0)
		{
			return null;
		}
		byte[][] groupFiles = files[group];
		if (groupFiles == null)
		{
			if (!loadMemory(group))
			{
				return null;
			}
			groupFiles = unpack(group);
			read[group] = true;
			if (keepFiles)
			{
				files[group] = groupFiles;
			}
			// With releasePacked set and keepFiles not set, the next read loads the group again
			// from disk or the server.
			if (releasePacked)
			{
				packed[group] = null;
			}
		}
		return groupFiles[slot];
	}

	public int getGroupId(String name)
	{
		int hash = hashName(name);
		for (int group : groupIds)
		{
			// Without name hashes nothing matches and -1 is returned.
			if (groupNameHashes != null && groupNameHashes[group] == hash)
			{
				return group;
			}
		}
		return -1;
	}

	public int getFileId(int group, String name)
	{
		if (!hasGroup(group) || fileNameHashes == null)
		{
			return -1;
		}
		int hash = hashName(name);
		for (int i = 0; i < fileIds[group].length; i++)
		{
			if (fileNameHashes[group][i] == hash)
			{
				return fileIds[group][i];
			}
		}
		return -1;
	}

	public static int hashName(String name)
	{
		// Lower-cased before hashing, so name lookups ignore case.
		return name.toLowerCase().hashCode();
	}

	/**
	 * Splits a group into its files: one file is the whole group; more are stored in chunks, with a
	 * trailing chunk count and, before it, per chunk the size change of each file (ints).
	 */
	private byte[][] unpack(int group)
	{
		byte[] data = ContainerCodec.unpack(packed[group]);
		int count = fileIds[group].length;
		byte[][] result = new byte[count][];
		if (count == 1)
		{
			result[0] = data;
			return result;
		}
		// Example: 2 files in 3 chunks make a size table of 3 * 2 * 4 = 24 bytes, before the last
		// byte.
		int chunks = data[data.length - 1] & 0xff;
		Buffer table = new Buffer(data);
		table.pos = data.length - 1 - chunks * count * 4;
		int[][] chunkSizes = new int[chunks][count];
		int[] sizes = new int[count];
		for (int chunk = 0; chunk < chunks; chunk++)
		{
			int size = 0;
			for (int file = 0; file < count; file++)
			{
				// Sizes are running sums within a chunk and start again at 0 for each chunk:
				// increments 10 and -4 give sizes 10 and 6.
				size += table.readInt();
				chunkSizes[chunk][file] = size;
				sizes[file] += size;
			}
		}
		int[] filled = new int[count];
		for (int file = 0; file < count; file++)
		{
			result[file] = new byte[sizes[file]];
		}
		// File data starts at byte 0, chunk by chunk, with the files in table order inside each
		// chunk.
		int pos = 0;
		for (int chunk = 0; chunk < chunks; chunk++)
		{
			for (int file = 0; file < count; file++)
			{
				int size = chunkSizes[chunk][file];
				System.arraycopy(data, pos, result[file], filled[file], size);
				filled[file] += size;
				pos += size;
			}
		}
		return result;
	}

	/**
	 * Whether stored group data matches the reference table: its version trailer and the CRC of the
	 * container before it.
	 */
	private boolean isValid(int group, byte[] data)
	{
		// Data shorter than 7 bytes counts as missing.
		if (data == null || data.length < 7)
		{
			return false;
		}
		int version = (data[data.length - 2] & 0xff) << 8 | data[data.length - 1] & 0xff;
		// The CRC leaves out the two version bytes at the end.
		return version == (groupVersions[group] & 0xffff) && crc(data, data.length - 2) == groupCrcs[group];
	}

	static int crc(byte[] data, int length)
	{
		CRC32 crc = new CRC32();
		crc.update(data, 0, length);
		// The 32-bit CRC as an int, which may be negative, like the CRCs read with readInt.
		return (int) crc.getValue();
	}

	/**
	 * The reference table: protocol (5-7), the table version (protocol 6 and later), flags (1: names
	 * are hashed in), the group count and the ids as increments (two bytes, or a large smart from
	 * protocol 7), the group name hashes, CRCs, versions, file counts, per group the file ids as
	 * increments, then the file name hashes.
	 */
	private void decodeIndex(byte[] container)
	{
		Buffer buffer = new Buffer(ContainerCodec.unpack(container));
		int protocol = buffer.readUnsignedByte();
		if (protocol < 5 || protocol > 7)
		{
			throw new IllegalArgumentException("Unknown reference table protocol " + protocol);
		}
		// Protocol 5 tables have no version, so it is taken as 0.
		tableVersion = protocol >= 6 ? buffer.readInt() : 0;
		boolean named = (buffer.readUnsignedByte() & 1) != 0;
		int count = protocol >= 7 ? buffer.readLargeSmart() : buffer.readUnsignedShort();
		int[] ids = new int[count];
		int last = 0;
		for (int i = 0; i < count; i++)
		{
			// Ids are running sums of the increments: 0, 2, 3 give groups 0, 2 and 5.
			last += protocol >= 7 ? buffer.readLargeSmart() : buffer.readUnsignedShort();
			ids[i] = last;
		}
		setGroups(ids);
		// Sized by the highest group id plus one, and indexed by group id, not by position.
		groupNameHashes = named ? new int[fileIds.length] : null;
		fileNameHashes = named ? new int[fileIds.length][] : null;
		if (named)
		{
			// Each section is read in stream order over all groups, so these loops must stay in
			// this order.
			for (int group : ids)
			{
				groupNameHashes[group] = buffer.readInt();
			}
		}
		for (int group : ids)
		{
			groupCrcs[group] = buffer.readInt();
		}
		for (int group : ids)
		{
			groupVersions[group] = buffer.readInt();
		}
		for (int group : ids)
		{
			fileIds[group] = new int[protocol >= 7 ? buffer.readLargeSmart() : buffer.readUnsignedShort()];
		}
		for (int group : ids)
		{
			int file = 0;
			for (int i = 0; i < fileIds[group].length; i++)
			{
				file += protocol >= 7 ? buffer.readLargeSmart() : buffer.readUnsignedShort();
				fileIds[group][i] = file;
			}
		}
		if (named)
		{
			for (int group : ids)
			{
				fileNameHashes[group] = new int[fileIds[group].length];
				for (int i = 0; i < fileIds[group].length; i++)
				{
					fileNameHashes[group][i] = buffer.readInt();
				}
			}
		}
		// Set last, so the index counts as loaded only after every section has been read.
		groupIds = ids;
		indexLoaded = true;
	}

	/**
	 * Sizes the per-group tables for these ids; groups in memory are dropped, as they may belong to
	 * an older table.
	 */
	private void setGroups(int[] ids)
	{
		// Uses the last id as the highest one, which holds because the ids ascend.
		int size = ids.length == 0 ? 0 : ids[ids.length - 1] + 1;
		groupCrcs = new int[size];
		groupVersions = new int[size];
		fileIds = new int[size][];
		packed = new byte[size][];
		files = new byte[size][][];
		diskState = new byte[size];
		requested = new boolean[size];
		read = new boolean[size];
	}
}
