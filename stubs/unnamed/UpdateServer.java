// Stand-in for the update server (a server is not part of this client): it writes a small cache
// with the client's own writer (SectorArchiveDisk) from plain inputs built in CacheContent, then
// serves its files to the client's DiskResourceCache on 127.0.0.1, port from the property
// client.updatePort (default 43595), one reply each 20 ms as over a slow link.
// Start: mvn -q exec:java -Dexec.mainClass=unnamed.UpdateServer
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

public final class UpdateServer implements AutoCloseable
{
	private final File dir;
	private final ServerSocket server;
	private final byte[] masterTable;

	public static void main(String[] args) throws Exception
	{
		File dir = new File(System.getProperty("update.cacheDir", "target/update-cache"));
		writeCache(dir, CacheContent.build());
		UpdateServer server = new UpdateServer(dir, Integer.getInteger("client.updatePort", 43595));
		System.out.println("Update server: cache in " + dir.getAbsolutePath() + ", listening on 127.0.0.1:" + server.server.getLocalPort());
		server.run();
	}

	public UpdateServer(File dir, int port) throws IOException
	{
		this.dir = dir;
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.masterTable = buildMasterTable();
	}

	public int port()
	{
		return server.getLocalPort();
	}

	/**
	 * Accepts clients until closed, one thread each.
	 */
	public void run()
	{
		while (!server.isClosed())
		{
			try
			{
				Socket socket = server.accept();
				Thread thread = new Thread(() -> serve(socket), "Update client");
				thread.setDaemon(true);
				thread.start();
			}
			catch (IOException e)
			{
				if (!server.isClosed())
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void close() throws IOException
	{
		server.close();
	}

	/**
	 * Requests are four bytes: type 0 (normal) or 1 (priority) and the key archive << 16 | group;
	 * type 2 and 3 say the client is logged in or out, type 4 sets the XOR key of the replies.
	 */
	private void serve(Socket socket)
	{
		try (Socket s = socket; SectorStore store = new SectorStore(dir))
		{
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] request = new byte[4];
			int xor = 0;
			while (true)
			{
				in.readFully(request);
				int type = request[0] & 0xff;
				int archive = request[1] & 0xff;
				int group = (request[2] & 0xff) << 8 | request[3] & 0xff;
				if (type == 4)
				{
					xor = request[1] & 0xff;
				}
				else if (type == 0 || type == 1)
				{
					byte[] container = archive == 255 && group == 255 ? masterTable : store.read(archive, group);
					if (container == null)
					{
						System.out.println("Update server: no file " + archive + "/" + group);
						continue;
					}
					// A reply takes a slow link's time, so that the client's loading bar is seen to grow.
					Thread.sleep(20);
					out.write(reply(archive, group, container, xor));
					out.flush();
				}
			}
		}
		catch (IOException | InterruptedException e)
		{
			// The client closed the connection.
		}
	}

	/**
	 * The key (archive, group), then the container, with a 0xFF marker opening each 512-byte block
	 * after the first.
	 */
	static byte[] reply(int archive, int group, byte[] container, int xor)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream(container.length + container.length / 511 + 4);
		out.write(archive);
		out.write(group >> 8);
		out.write(group);
		int block = 3;
		for (byte b : container)
		{
			if (block == 512)
			{
				out.write(0xff);
				block = 1;
			}
			out.write(b);
			block++;
		}
		byte[] bytes = out.toByteArray();
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] ^= xor;
		}
		return bytes;
	}

	/**
	 * An uncompressed container of eight bytes per archive: the CRC and version of its reference
	 * table.
	 */
	private byte[] buildMasterTable() throws IOException
	{
		try (SectorStore store = new SectorStore(dir))
		{
			int count = 0;
			for (int archive = 0; archive < 255; archive++)
			{
				if (store.read(255, archive) != null)
				{
					count = archive + 1;
				}
			}
			Buffer table = new Buffer(count * 8);
			for (int archive = 0; archive < count; archive++)
			{
				byte[] index = store.read(255, archive);
				if (index == null)
				{
					table.writeInt(0);
					table.writeInt(0);
					continue;
				}
				Buffer reference = new Buffer(ContainerCodec.unpack(index));
				int protocol = reference.readUnsignedByte();
				table.writeInt(Archive.crc(index, index.length));
				table.writeInt(protocol >= 6 ? reference.readInt() : 0);
			}
			return container(table.payload, 0);
		}
	}

	/**
	 * Writes the archives into a new cache in {@code dir}: each group as a gzip container followed by
	 * its version, each archive's reference table in the master index (255).
	 */
	public static void writeCache(File dir, Map<Integer, CacheContent.ArchiveContent> archives) throws IOException
	{
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			throw new IOException("Cannot create " + dir);
		}
		for (File old : dir.listFiles((d, name) -> name.startsWith("main_file_cache.")))
		{
			old.delete();
		}
		try (SectorStore store = new SectorStore(dir))
		{
			for (Map.Entry<Integer, CacheContent.ArchiveContent> entry : archives.entrySet())
			{
				int archive = entry.getKey();
				CacheContent.ArchiveContent content = entry.getValue();
				Buffer table = new Buffer(64 + content.groups.size() * 64 + content.fileCount() * 8);
				table.writeByte(6);
				table.writeInt(content.version);
				table.writeByte(1);
				table.writeShort(content.groups.size());
				int last = 0;
				for (int group : content.groups.keySet())
				{
					table.writeShort(group - last);
					last = group;
				}
				for (int group : content.groups.keySet())
				{
					table.writeInt(Archive.hashName(content.groupNames.getOrDefault(group, "")));
				}
				TreeMap<Integer, byte[]> containers = new TreeMap<>();
				for (Map.Entry<Integer, TreeMap<Integer, byte[]>> group : content.groups.entrySet())
				{
					containers.put(group.getKey(), container(pack(group.getValue()), 2));
				}
				for (byte[] container : containers.values())
				{
					table.writeInt(Archive.crc(container, container.length));
				}
				for (int group : content.groups.keySet())
				{
					table.writeInt(content.version);
				}
				for (TreeMap<Integer, byte[]> files : content.groups.values())
				{
					table.writeShort(files.size());
				}
				for (TreeMap<Integer, byte[]> files : content.groups.values())
				{
					last = 0;
					for (int file : files.keySet())
					{
						table.writeShort(file - last);
						last = file;
					}
				}
				for (TreeMap<Integer, byte[]> files : content.groups.values())
				{
					for (int file : files.keySet())
					{
						table.writeInt(Archive.hashName(""));
					}
				}
				for (Map.Entry<Integer, byte[]> group : containers.entrySet())
				{
					byte[] container = group.getValue();
					byte[] stored = new byte[container.length + 2];
					System.arraycopy(container, 0, stored, 0, container.length);
					stored[stored.length - 2] = (byte) (content.version >> 8);
					stored[stored.length - 1] = (byte) content.version;
					store.write(archive, group.getKey(), stored);
				}
				byte[] reference = new byte[table.pos];
				System.arraycopy(table.payload, 0, reference, 0, table.pos);
				store.write(255, archive, container(reference, 2));
			}
		}
	}

	/**
	 * A group's files: one file is the group; more are stored as one chunk followed by each file's
	 * size change and the chunk count.
	 */
	static byte[] pack(TreeMap<Integer, byte[]> files)
	{
		if (files.size() == 1)
		{
			return files.firstEntry().getValue();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Buffer sizes = new Buffer(files.size() * 4 + 1);
		int last = 0;
		for (byte[] file : files.values())
		{
			out.writeBytes(file);
			sizes.writeInt(file.length - last);
			last = file.length;
		}
		sizes.writeByte(1);
		out.writeBytes(sizes.payload);
		return out.toByteArray();
	}

	/**
	 * A container: compression 0 (none) or 2 (gzip).
	 */
	static byte[] container(byte[] data, int compression) throws IOException
	{
		byte[] body = data;
		if (compression == 2)
		{
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(zipped))
			{
				gzip.write(data);
			}
			body = zipped.toByteArray();
		}
		Buffer out = new Buffer(body.length + (compression == 0 ? 5 : 9));
		out.writeByte(compression);
		out.writeInt(body.length);
		if (compression != 0)
		{
			out.writeInt(data.length);
		}
		System.arraycopy(body, 0, out.payload, out.pos, body.length);
		return out.payload;
	}

	/**
	 * The cache files of the folder, through the client's SectorArchiveDisk; a group read back has
	 * its version trailer removed.
	 */
	private static final class SectorStore implements AutoCloseable
	{
		private final File dir;
		private final CacheFile data;
		private final Map<Integer, CacheFile> indexes = new TreeMap<>();
		private final Map<Integer, SectorArchiveDisk> disks = new TreeMap<>();

		SectorStore(File dir) throws IOException
		{
			this.dir = dir;
			this.data = new CacheFile(new BoundedRandomAccessFile(new File(dir, "main_file_cache.dat2"), "rw", 1000L << 20), 5200, 0);
		}

		private SectorArchiveDisk disk(int archive) throws IOException
		{
			SectorArchiveDisk disk = disks.get(archive);
			if (disk == null)
			{
				CacheFile index = new CacheFile(new BoundedRandomAccessFile(new File(dir, "main_file_cache.idx" + archive), "rw", 1 << 20), 6000, 0);
				indexes.put(archive, index);
				disk = new SectorArchiveDisk(archive, data, index, 16777215);
				disks.put(archive, disk);
			}
			return disk;
		}

		void write(int archive, int file, byte[] bytes) throws IOException
		{
			if (!disk(archive).writeFile(file, bytes, bytes.length))
			{
				throw new IOException("Cannot write " + archive + "/" + file);
			}
		}

		byte[] read(int archive, int file) throws IOException
		{
			if (archive != 255 && !new File(dir, "main_file_cache.idx" + archive).isFile())
			{
				return null;
			}
			byte[] bytes = disk(archive).readFile(file);
			if (bytes == null || archive == 255)
			{
				return bytes;
			}
			byte[] container = new byte[bytes.length - 2];
			System.arraycopy(bytes, 0, container, 0, container.length);
			return container;
		}

		@Override
		public void close() throws IOException
		{
			data.close();
			for (CacheFile index : indexes.values())
			{
				index.close();
			}
		}
	}
}
