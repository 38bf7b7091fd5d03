// Stand-in for the game server (a game's server is not rebuilt here): it listens on this machine,
// accepts the client's login, prints each packet the client sends, and sends the client a packet
// for each command typed at its console ("help" lists them).
package server;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.ClientRuntime;
import unnamed.GameConfig2;
import unnamed.PacketWriter;

public class GameServer
{
	/**
	 * Payload sizes of the client's packets; -1 is a packet with a length byte.
	 */
	static final Map<Integer, Integer> SIZES = new HashMap<>(Map.of(103, -1, 213, 3, 214, 1));

	final ServerSocket serverSocket;
	/**
	 * Each packet received, as printed.
	 */
	public final BlockingQueue<String> received = new LinkedBlockingQueue<>();
	private volatile OutputStream out;

	GameServer(int port) throws IOException
	{
		serverSocket = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
	}

	public static GameServer start(int port) throws IOException
	{
		GameServer server = new GameServer(port);
		Thread thread = new Thread(server::accept, "Game server");
		thread.setDaemon(true);
		thread.start();
		return server;
	}

	public int getPort()
	{
		return serverSocket.getLocalPort();
	}

	void accept()
	{
		while (!serverSocket.isClosed())
		{
			try (Socket socket = serverSocket.accept())
			{
				serve(new DataInputStream(socket.getInputStream()), socket.getOutputStream());
			}
			catch (IOException e)
			{
				print("connection closed");
			}
		}
	}

	void serve(DataInputStream in, OutputStream output) throws IOException
	{
		if (in.readUnsignedByte() != ClientRuntime.LOGIN_OPCODE)
		{
			return;
		}
		byte[] login = new byte[in.readUnsignedByte()];
		in.readFully(login);
		String[] fields = new String(login, StandardCharsets.ISO_8859_1).split("\0", -1);
		boolean valid = fields.length >= 2 && !fields[0].isEmpty() && !fields[1].isEmpty();
		print("login " + fields[0] + (valid ? " accepted" : " refused"));
		output.write(valid ? 2 : 3);
		output.flush();
		if (!valid)
		{
			return;
		}
		out = output;
		while (true)
		{
			int opcode = in.readUnsignedByte();
			Integer size = SIZES.get(opcode);
			if (size == null)
			{
				print("packet " + opcode + ": unknown size, " + in.available() + " bytes follow");
				in.skipNBytes(in.available());
				continue;
			}
			byte[] payload = new byte[size == -1 ? in.readUnsignedByte() : size];
			in.readFully(payload);
			print("packet " + opcode + " (" + payload.length + " bytes): " + describe(opcode, payload));
		}
	}

	static String describe(int opcode, byte[] payload)
	{
		if (opcode == 103)
		{
			return "command \"" + new String(payload, 0, payload.length - 1, StandardCharsets.ISO_8859_1) + "\"";
		}
		if (opcode == 213)
		{
			return "setting " + ((payload[0] & 0xff) << 8 | payload[1] & 0xff) + (payload[2] == 1 ? " on" : " off");
		}
		if (opcode == 214)
		{
			return "music volume " + payload[0];
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : payload)
		{
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	void print(String line)
	{
		System.out.println(line);
		received.add(line);
	}

	/**
	 * Sends a packet: the opcode, a two-byte length and the payload.
	 */
	public synchronized void send(int opcode, PacketWriter payload) throws IOException
	{
		if (out == null)
		{
			throw new IOException("No client is logged in");
		}
		out.write(new byte[] {(byte) opcode, (byte) (payload.pos >> 8), (byte) payload.pos});
		out.write(payload.payload, 0, payload.pos);
		out.flush();
	}

	/**
	 * Runs one typed command; returns false for a command it does not know.
	 */
	public boolean command(String line) throws IOException
	{
		String[] words = line.trim().split(" ", 2);
		String arg = words.length > 1 ? words[1] : "";
		PacketWriter packet = new PacketWriter(5000);
		switch (words[0])
		{
			case "msg":
				packet.writeString(arg);
				send(1, packet);
				return true;
			default:
				return false;
		}
	}

	public static void main(String[] args) throws IOException
	{
		GameServer server = start(Integer.getInteger("client.port", GameConfig2.serverPort));
		System.out.println("Game server stand-in on 127.0.0.1:" + server.getPort() + "; type help for the commands");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null; )
		{
			try
			{
				if (!server.command(line))
				{
					System.out.println("Commands: msg <text> (a line in the client's developer console)");
				}
			}
			catch (IOException e)
			{
				System.out.println(e.getMessage());
			}
		}
	}
}
