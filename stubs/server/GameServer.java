// Stand-in for the game server (a game's server is not rebuilt here): it listens on this machine,
// accepts the client's login, prints each packet the client sends, and sends the client a packet
// for each command typed at its console ("help" lists them). It keeps a voice-chat party: the
// players that the client invites join at once, played by the voice-server stand-in. The scene
// commands place an NPC or an object near the player and animate, hit or decorate an NPC, say
// which region the player is in, or set the player's head icon; the sound commands play a song, a
// jingle, a sound or an area sound. While a client is logged in it sends a tick packet every 600 ms.
package server;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import unnamed.ClientRuntime;
import unnamed.FortuneWheel;
import unnamed.GameConfig2;
import unnamed.Interfaces;
import unnamed.PacketWriter;

public class GameServer
{
	/**
	 * Payload sizes of the client's packets; -1 is a packet with a length byte.
	 */
	static final Map<Integer, Integer> SIZES = new HashMap<>(Map.of(103, -1, 185, 4, 186, -1, 124, 16, 213, 3, 214, 1, 187, 5));
	/**
	 * The interfaces that "open" knows by name.
	 */
	public static final Map<String, Integer> INTERFACES = Map.ofEntries(Map.entry("companion", 61300), Map.entry("bonuses", 69000),
		Map.entry("prayer", 106000), Map.entry("staff", 65100), Map.entry("talents", 63211), Map.entry("teleport", 13400),
		Map.entry("squeal", 23350), Map.entry("wheel", 23354), Map.entry("prize", 23374), Map.entry("adventures", 227000),
		Map.entry("reward", 22959), Map.entry("party", 21473), Map.entry("sanity", 110000), Map.entry("tasks", 95000));

	/**
	 * The page of each tab of the companion window; the Bank tab (5) has none.
	 */
	static final int[] COMPANION_PAGES = {61350, 61400, 61500, 61600, 61700, -1, 61900, 63500};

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
	/**
	 * The item ids of the prizes of the last spin.
	 */
	private String[] prizes;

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
		// the prayer book in the Pray tab (5)
		PacketWriter tab = new PacketWriter(5);
		tab.writeByte(5);
		tab.writeInt(INTERFACES.get("prayer"));
		send(Interfaces.SIDE_TAB, tab);
		Thread ticks = new Thread(() -> tick(output), "Game ticks");
		ticks.setDaemon(true);
		ticks.start();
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
			else if (opcode == 185)
			{
				clicked(ByteBuffer.wrap(payload).getInt());
			}
			else if (opcode == 124 && prizes != null)
			{
				// the prize won goes into the result panel's prize slot
				command("items " + FortuneWheel.PRIZE_SLOT + " " + prizes[1 + ByteBuffer.wrap(payload).getInt(4)] + "x1");
			}
		}
	}

	/**
	 * Sends the empty tick packet (7) every game tick, 600 ms, while this client is logged in.
	 */
	void tick(OutputStream output)
	{
		try
		{
			while (out == output)
			{
				Thread.sleep(600);
				send(7, new PacketWriter(0));
			}
		}
		catch (IOException | InterruptedException e)
		{
			// The client has gone.
		}
	}

	static String describe(int opcode, byte[] payload)
	{
		if (opcode == 103)
		{
			return "command \"" + new String(payload, 0, payload.length - 1, StandardCharsets.ISO_8859_1) + "\"";
		}
		ByteBuffer data = ByteBuffer.wrap(payload);
		if (opcode == 185)
		{
			return "button " + data.getInt();
		}
		if (opcode == 186)
		{
			return "input " + data.getInt() + " \"" + new String(payload, 4, payload.length - 5, StandardCharsets.ISO_8859_1) + "\"";
		}
		if (opcode == 187)
		{
			return "menu action: component " + data.getInt() + ", action " + data.get();
		}
		if (opcode == 124)
		{
			return "wheel " + data.getInt() + ", prize " + data.getInt();
		}
		if (opcode == 213)
		{
			return "setting " + data.getShort() + (data.get() == 1 ? " on" : " off");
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
	 * The companion window's pages share one place: the server shows the page of the tab clicked
	 * (tab buttons 63610 to 63617) by hiding the others (client-script opcode 2102).
	 */
	void clicked(int button) throws IOException
	{
		if (button >= 63610 && button < 63610 + COMPANION_PAGES.length && COMPANION_PAGES[button - 63610] != -1)
		{
			for (int i = 0; i < COMPANION_PAGES.length; i++)
			{
				if (COMPANION_PAGES[i] == -1)
				{
					continue;
				}
				PacketWriter packet = new PacketWriter(20);
				packet.writeShort(2102);
				packet.writeInt(COMPANION_PAGES[i]);
				packet.writeByte(1);
				packet.writeInt(i == button - 63610 ? 0 : 1);
				packet.writeByte(0);
				send(Interfaces.SCRIPT_OP, packet);
			}
		}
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
			case "open":
			case "close":
				packet.writeInt(words[0].equals("close") ? -1 : INTERFACES.getOrDefault(arg, arg.matches("\\d+") ? Integer.parseInt(arg) : -1));
				send(Interfaces.OPEN, packet);
				if (arg.equals("companion"))
				{
					clicked(63610);
				}
				return true;
			case "spin":
				// the prize slot, then the 10 prizes' item ids
				prizes = (arg + " 995 4151 1038 995 6199 4151 995 1050 995 6199").split(" ");
				packet.writeByte(Integer.parseInt(prizes[0]));
				for (int i = 1; i <= 10; i++)
				{
					packet.writeInt(Integer.parseInt(prizes[i]));
				}
				send(Interfaces.SPIN, packet);
				return true;
			case "items":
				// a container's slots: the component, then <item id>x<amount> per slot
				String[] slots = arg.split(" ");
				packet.writeInt(Integer.parseInt(slots[0]));
				packet.writeShort(slots.length - 1);
				for (int i = 1; i < slots.length; i++)
				{
					packet.writeShort(Integer.parseInt(slots[i].split("x")[0]) + 1);
					packet.writeInt(Integer.parseInt(slots[i].split("x")[1]));
				}
				send(Interfaces.ITEMS, packet);
				return true;
			case "diaries":
				// the text of a JSON file of diary entries
				String json = Files.readString(Path.of(arg.trim()));
				PacketWriter diaries = new PacketWriter(json.length() + 1);
				diaries.writeString(json);
				send(Interfaces.DIARIES, diaries);
				return true;
			case "task":
				// achievement or diary, the title, claimed 0 or 1, the progress lines; _ for a space
				String[] task = arg.split(" ");
				packet.writeByte(task[0].equals("diary") ? 1 : 0);
				packet.writeString(task[1].replace('_', ' '));
				packet.writeByte(Integer.parseInt(task[2]));
				packet.writeByte(task.length - 3);
				Arrays.stream(task, 3, task.length).forEach(text -> packet.writeString(text.replace('_', ' ')));
				send(Interfaces.TASK, packet);
				return true;
			case "stat":
				// the stat, its value and its base level (the value when none is given)
				String[] stat = (arg + " " + arg.split(" ")[1]).split(" ");
				packet.writeShort(Integer.parseInt(stat[0]));
				packet.writeInt(Integer.parseInt(stat[1]));
				packet.writeInt(Integer.parseInt(stat[2]));
				send(Interfaces.STAT, packet);
				return true;
			case "tween":
				int[] tween = Arrays.stream(arg.split(" ")).mapToInt(Integer::parseInt).toArray();
				packet.writeInt(tween[0]);
				packet.writeInt(tween[1]);
				packet.writeShort(tween[2]);
				packet.writeShort(tween[3]);
				packet.writeShort(tween[4]);
				send(Interfaces.TWEEN, packet);
				return true;
			case "op":
				// opcode, component, then the arguments: numbers go on the int stack, words on the
				// string stack
				String[] op = arg.split(" ");
				packet.writeShort(Integer.parseInt(op[0]));
				packet.writeInt(Integer.parseInt(op[1]));
				String[] opArgs = Arrays.copyOfRange(op, 2, op.length);
				packet.writeByte((int) Arrays.stream(opArgs).filter(a -> a.matches("-?\\d+")).count());
				Arrays.stream(opArgs).filter(a -> a.matches("-?\\d+")).forEach(a -> packet.writeInt(Integer.parseInt(a)));
				packet.writeByte((int) Arrays.stream(opArgs).filter(a -> !a.matches("-?\\d+")).count());
				Arrays.stream(opArgs).filter(a -> !a.matches("-?\\d+")).forEach(a -> packet.writeString(a.replace('_', ' ')));
				send(Interfaces.SCRIPT_OP, packet);
				return true;
			case "reskin":
				packet.writeInt(Integer.parseInt(arg));
				send(Interfaces.RESKIN, packet);
				return true;
			case "song":
				packet.writeShort(Integer.parseInt(arg.trim()));
				send(60, packet);
				return true;
			case "sound":
				String[] sound = arg.trim().split(" +");
				packet.writeShort(Integer.parseInt(sound[0]));
				packet.writeByte(sound.length > 1 ? Integer.parseInt(sound[1]) : 1);
				packet.writeShort(sound.length > 2 ? Integer.parseInt(sound[2]) : 0);
				send(61, packet);
				return true;
			case "areasound":
				// id, then the tile (dx, dy from the player, who stands on scene tile 52, 52) and the
				// radius in tiles, packed as radius + (y << 8) + (x << 16)
				int[] area = Arrays.stream((arg.trim() + " 5").split(" +")).mapToInt(Integer::parseInt).toArray();
				packet.writeShort(area[0]);
				packet.writeByte(1);
				packet.writeShort(0);
				packet.writeInt(area[3] + (52 + area[2] << 8) + (52 + area[1] << 16));
				send(62, packet);
				return true;
			case "jingle":
				packet.writeShort(Integer.parseInt(arg.trim()));
				send(63, packet);
				return true;
			case "region":
				// the world tile of the scene's south-west corner
				packet.writeShort(Integer.parseInt(args[0]));
				packet.writeShort(Integer.parseInt(args[1].trim()));
				send(45, packet);
				return true;
			case "headicon":
				// the player's overhead prayer icon, -1 for none
				packet.writeShort(Integer.parseInt(arg.trim()));
				send(46, packet);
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
						+ "pm <from> <text>, voice (opens the client's voice chat); open <name or id>, close"
						+ " (names: " + String.join(", ", new TreeSet<>(INTERFACES.keySet())) + "); spin <slot 0-9> [10 item ids];"
						+ " items <component> <item id>x<amount> ...; diaries <JSON file>;"
						+ " task <achievement|diary> <title> <claimed 0|1> <progress line>... (_ for a space);"
						+ " stat <id> <value> [base level]; tween <parent> <child> <x> <y> <ticks>; op <opcode> <component> [args]; reskin <component>; "
						+ "song <id> (plays song id of the music archive, -1 stops), "
						+ "sound <id> [loops] [delay] (plays sound effect id), "
						+ "areasound <id> <dx> <dy> [radius] (sound effect id on that tile, heard radius tiles around), "
						+ "jingle <id> (plays song id once, then the song before it again), "
						+ "npc <index> <id> <dx> <dy>, "
						+ "anim <index> <sequence> [delay], hit <index> <amount> <health> <max> [type], "
						+ "gfx <index> <id> [height] [delay] [slot], object <id> <dx> <dy> [animation] [quarter turns], "
						+ "region <x> <y> (enters the region whose scene starts at world tile x, y), "
						+ "headicon <id> (the player's overhead prayer icon 0-24, 100-102; -1 none)");
				}
			}
			catch (IOException | RuntimeException e)
			{
				System.out.println(e.getMessage());
			}
		}
	}
}
