// Stand-in for the game server (a game's server is not rebuilt here): it listens on this machine,
// accepts the client's login, prints each packet the client sends, and sends the client a packet
// for each command typed at its console ("help" lists them). It keeps a voice-chat party: the
// players that the client invites join at once, played by the voice-server stand-in. The scene
// commands place an NPC or an object near the player and animate, hit or decorate an NPC.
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
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import unnamed.ClientRuntime;
import unnamed.GameConfig2;
import unnamed.PacketWriter;

public class GameServer
{
	/**
	 * Payload sizes of the client's packets; -1 is a packet with a length byte.
	 */
	static final Map<Integer, Integer> SIZES = new HashMap<>(Map.of(103, -1));

	final ServerSocket serverSocket;
	/**
	 * Each packet received, as printed.
	 */
	public final BlockingQueue<String> received = new LinkedBlockingQueue<>();
	private volatile OutputStream out;
	private volatile String player;
	final CopyOnWriteArrayList<String> party = new CopyOnWriteArrayList<>();
	private VoiceServer voice;
	private int broadcasts;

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
		player = fields[0];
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
			if (opcode == 103)
			{
				clientCommand(new String(payload, 0, payload.length - 1, StandardCharsets.ISO_8859_1));
			}
		}
	}

	static String describe(int opcode, byte[] payload)
	{
		if (opcode == 103)
		{
			return "command \"" + new String(payload, 0, payload.length - 1, StandardCharsets.ISO_8859_1) + "\"";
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
	 * Answers the game commands of the voice window: the party's invite (the invited player
	 * joins at once), accept, leave and the member list, each with the members (packet 6, each
	 * name URL-safe Base64, comma-separated); "voice" sends a new launch message.
	 */
	void clientCommand(String text) throws IOException
	{
		String[] words = text.split(" ", 2);
		switch (words[0])
		{
			case "invite":
				if (party.isEmpty())
				{
					party.add(player);
				}
				if (words.length > 1)
				{
					party.addIfAbsent(words[1]);
				}
				break;
			case "accept":
				party.addIfAbsent(player);
				break;
			case "leave":
				party.clear();
				break;
			case "members":
				break;
			case "voice":
				command("voice");
				return;
			default:
				return;
		}
		PacketWriter packet = new PacketWriter(5000);
		packet.writeString(party.stream().map(name -> Base64.getUrlEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8)))
			.collect(Collectors.joining(",")));
		send(6, packet);
	}

	/**
	 * The party members that the voice-server stand-in plays: all but the client's player.
	 */
	List<String> playedMembers()
	{
		return party.stream().filter(name -> !name.equals(player)).collect(Collectors.toList());
	}

	/**
	 * Runs one typed command; returns false for a command it does not know.
	 */
	public boolean command(String line) throws IOException
	{
		String[] words = line.trim().split(" ", 2);
		String arg = words.length > 1 ? words[1] : "";
		PacketWriter packet = new PacketWriter(5000);
		String[] args = arg.split(" ", 2);
		switch (words[0])
		{
			case "msg":
				packet.writeString(arg);
				send(1, packet);
				return true;
			case "timer":
				args = arg.split(" ");
				packet.writeByte(Integer.parseInt(args[0]));
				packet.writeShort(Integer.parseInt(args[1]));
				packet.writeShort(args.length > 2 ? Integer.parseInt(args[2]) : 0);
				send(2, packet);
				return true;
			case "broadcast":
				packet.writeShort(broadcasts++ % 1000);
				packet.writeShort(Integer.parseInt(args[0]));
				packet.writeString(args.length > 1 ? args[1] : "");
				send(3, packet);
				return true;
			case "pm":
				packet.writeString(args[0]);
				packet.writeString(args.length > 1 ? args[1] : "");
				send(4, packet);
				return true;
			case "voice":
				if (voice == null)
				{
					try
					{
						voice = VoiceServer.start(Integer.getInteger("voice.port", 0), this::playedMembers, this::print);
					}
					catch (InterruptedException e)
					{
						throw new IOException("The voice server did not start", e);
					}
				}
				packet.writeString(voice.launchMessage());
				send(5, packet);
				return true;
			case "npc":
			case "anim":
			case "hit":
			case "gfx":
			case "object":
				sceneCommand(words[0], arg.split(" "), packet);
				return true;
			default:
				return false;
		}
	}

	/**
	 * npc index id dx dy (40), anim index sequence [delay] (41), hit index amount health max [type]
	 * (42), gfx index id [height, 150] [delay] [slot] (43), object id dx dy [animation] [quarter
	 * turns] (44); dx and dy are tiles from the player.
	 */
	void sceneCommand(String command, String[] args, PacketWriter packet) throws IOException
	{
		int[] values = new int[6];
		for (int i = 0; i < args.length && i < values.length; i++)
		{
			values[i] = Integer.parseInt(args[i]);
		}
		switch (command)
		{
			case "npc":
				packet.writeShort(values[0]);
				packet.writeShort(values[1]);
				packet.writeByte(values[2]);
				packet.writeByte(values[3]);
				send(40, packet);
				break;
			case "anim":
				packet.writeShort(values[0]);
				packet.writeShort(values[1]);
				packet.writeByte(values[2]);
				send(41, packet);
				break;
			case "hit":
				packet.writeShort(values[0]);
				packet.writeByte(values[4]);
				packet.writeShort(values[1]);
				packet.writeShort(values[2]);
				packet.writeShort(values[3]);
				send(42, packet);
				break;
			case "gfx":
				packet.writeShort(values[0]);
				packet.writeByte(values[4]);
				packet.writeShort(values[1]);
				packet.writeShort(args.length > 2 ? values[2] : 150);
				packet.writeShort(values[3]);
				send(43, packet);
				break;
			default:
				packet.writeShort(values[0]);
				packet.writeByte(values[1]);
				packet.writeByte(values[2]);
				packet.writeByte(values[4]);
				packet.writeShort(args.length > 3 ? values[3] : 65535);
				send(44, packet);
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
					System.out.println("Commands: msg <text> (a line in the client's developer console), "
						+ "timer <id 0-24> <seconds> [seconds already run], broadcast <seconds> <text>, "
						+ "pm <from> <text>, voice (opens the client's voice chat), npc <index> <id> <dx> <dy>, "
						+ "anim <index> <sequence> [delay], hit <index> <amount> <health> <max> [type], "
						+ "gfx <index> <id> [height] [delay] [slot], object <id> <dx> <dy> [animation] [quarter turns]");
				}
			}
			catch (IOException | RuntimeException e)
			{
				System.out.println(e.getMessage());
			}
		}
	}
}
