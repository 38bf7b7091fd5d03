package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import com.client.features.settings.Preferences;
import net.runelite.api.hooks.Callbacks;
import kotlin.Unit;
import net.runelite.rs.api.RSClient;

/**
 * The client: its state, its canvas, its connection to the game server and its frame loop. The
 * host and the rest of the client reach the running instance as {@link #client}.
 */
public class ClientRuntime implements RSClient
{
	/**
	 * The fixed frame size. The raster has this size, and pointer positions are scaled to it from
	 * the canvas.
	 */
	public static final int WIDTH = 765;
	public static final int HEIGHT = 503;
	public static final int LOGIN_OPCODE = 16;

	public static ClientRuntime client;
	public static ClientRuntime runtime;
	public static SceneRenderer renderer = new SceneRenderer();
	/**
	 * Animation counters read by {@link Canvas2}: logic cycles run, and the rainbow scroll.
	 */
	public static int tick;
	public static int period;
	public static long offset;
	public static int cursorTick;
	/**
	 * Set when the screen must be redrawn; {@code pending} is -1 while no input dialog is open.
	 */
	public static boolean dirty;
	public static int pending = -1;
	public static PacketWriter output = new PacketWriter(5000);
	public static Font font = new Font("Dialog", java.awt.Font.PLAIN, 12);
	public static Font consoleFont = font;
	public static Gui gui = new Gui(new Font("Dialog", java.awt.Font.BOLD, 12));
	/**
	 * The update-server download client; the loading screen preloads the archives through it.
	 */
	public static final DiskResourceCache js5 = new DiskResourceCache();
	/**
	 * The scene's tile corner heights by plane, y and x.
	 */
	public static final int[][][] tileHeights = new int[4][105][105];
	public static final GraphicsDefaults graphicsDefaults = new GraphicsDefaults();
	public static final SpriteCache spriteCache = new SpriteCache();
	/**
	 * The interfaces' fonts: small, regular, bold, title.
	 */
	public static Font[] fonts = {new Font("Dialog", java.awt.Font.PLAIN, 11), font,
		new Font("Dialog", java.awt.Font.BOLD, 12), new Font("Serif", java.awt.Font.BOLD, 16)};
	/**
	 * The interface drawn on the game screen, -1 for none.
	 */
	public static int openInterfaceId = -1;
	/**
	 * The client-script stacks.
	 */
	public static int[] intStack = new int[1000];
	public static int intStackTop;
	public static String[] stringStack = new String[1000];
	public static int stringStackTop;
	public static final Settings settings = Settings.load();

	/**
	 * Drawn into at frame size and painted stretched to the canvas's current size.
	 */
	public final ImageRasterProvider rasterProvider = new ImageRasterProvider(WIDTH, HEIGHT);
	public final CanvasWrapper canvas;
	final TimeSource clock = new FpsLimiter();
	public boolean stretchedEnabled;
	public Dimension stretchedDimensions = new Dimension(WIDTH, HEIGHT);
	public boolean unlockedFps;
	public long unlockedFpsTarget;
	/**
	 * Volatile so that threads other than the loop see the count; only draw() increments it.
	 */
	public volatile int framesDrawn;
	/**
	 * Volatile so that stop() called on another thread ends the loop.
	 */
	private volatile boolean running;
	private Thread loop;
	/**
	 * The archives to preload (see {@link ArchiveStore#open()}); the preloader is made once their
	 * reference tables are in, so that it counts their groups.
	 */
	List<Archive> archives;
	ArchivePreloader preloader;
	public int loadingPercent;
	public String loadingText = "";
	private long nextConnect;

	/**
	 * 0 while the cache loads, 10 on the login screen, 30 logged in.
	 */
	public int gameState = 10;
	public final LoginScreen loginScreen = new LoginScreen();
	public final DeveloperConsole console = new DeveloperConsole();
	public int consoleScroll;
	public StreamBase connection;
	/**
	 * The opcode byte and two length bytes. packetOpcode stays set while a payload has not fully
	 * arrived, so the next cycle reads only the payload.
	 */
	private final byte[] header = new byte[3];
	private int packetOpcode = -1;
	private int packetLength;

	/**
	 * The overlays' layout: the game window (the voice chat's transmitting overlay sits at its
	 * corner), the canvas height, and how far the chatbox is lifted.
	 */
	public static Component gameWindow;
	public int chatOffset;
	public boolean offsetEnabled;
	/**
	 * Game commands handed over by other threads ({@link #sendCommand(String)}), sent by the loop.
	 */
	private static final ConcurrentLinkedQueue<String> commands = new ConcurrentLinkedQueue<>();
	private int fps;
	private int fpsFrames;
	private long fpsSecond;
	/**
	 * The frame and its tabs, the zoom and wheel state, the host's callbacks, the screen and
	 * pointer state, and the right-click menu.
	 */
	public static final GameFrame gameFrame = new GameFrame();
	public static int[] tabInterfaceIds = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
	public static int currentTab = 3;
	public static int cameraZoom = 600;
	public static boolean cameraZoomEnabled = true;
	public static boolean zoomChanged;
	public static boolean scrollChanged;
	public static int lastWheelRotation;
	public static int chatScrollPosition;
	public Callbacks callbacks = new Callbacks();
	public static int canvasWidth = WIDTH;
	public static int canvasHeight = HEIGHT;
	public boolean resized;
	/**
	 * The master volume of the MIDI players ({@link VolumeController}).
	 */
	public static int volume;
	public boolean onMobile;
	public static boolean viewportVisible;
	public int draggedWidgetId = -1;
	public int selectedWidgetId = -1;
	public int cameraYaw;
	public int cameraPitch = 256;
	public final MouseWheelHandler wheel = new MouseWheelHandler();
	public final MenuEntryManager menu = new MenuEntryManager(this);
	public int menuOptionCount;
	public boolean menuOpen;
	public int menuX, menuY, menuWidth, menuHeight;
	/**
	 * The component whose actions the open menu lists, -1 for none.
	 */
	public int menuComponent = -1;
	/**
	 * No menu entry opens a submenu, so its box stays empty.
	 */
	public int submenuX, submenuY, submenuWidth, submenuHeight;
	/**
	 * The scene (see {@link Scene}): the local player, also {@code players[localPlayerSlot]} and
	 * known to the server by {@code localIndex}; the players and NPCs by index and the indices of
	 * the players in view; the world tile of the scene's south-west corner and its plane; the target
	 * health bar.
	 */
	public static Player localPlayer;
	public static int baseX;
	public static int baseY;
	public static boolean hideNpcsByMoveState;
	public static boolean useAltLayout;
	/**
	 * Slot 2047, the last one, holds the local player.
	 */
	public final Player[] players = new Player[2048];
	public final NpcActor[] npcs = new NpcActor[32768];
	public final int[] npcIds = new int[2048];
	public final int localIndex = 2047;
	public final int localPlayerSlot = 2047;
	public int plane;
	public boolean interpolateNpcAnimations = true;
	HealthBar healthBar;
	/**
	 * Loads the models of the objects of the region entered (packet 45); null once they are loaded.
	 */
	NearbyModelLoader regionLoader;

	public ClientRuntime()
	{
		// Set before anything else, so code reached from the rest of the constructor already finds
		// this instance.
		client = this;
		runtime = this;
		canvas = new CanvasWrapper(new Component()
		{
			@Override
			public void paint(Graphics g)
			{
				rasterProvider.draw(g, canvas.getWidth(), canvas.getHeight());
			}
		});
		canvas.setSize(WIDTH, HEIGHT);
		gameWindow = canvas;
		canvas.addKeyListener(KeyboardHandler.instance);
		// Otherwise AWT takes Tab for focus traversal, and the key listener never sees it.
		canvas.setFocusTraversalKeysEnabled(false);
		canvas.addMouseListener(PointerHandler.instance);
		canvas.addMouseMotionListener(PointerHandler.instance);
		canvas.addFocusListener(PointerHandler.instance);
		wheel.attach(canvas);
		menu.start();
		gameFrame.reload();
		gameFrame.relayout();
		AccountStore.loadAccounts();
	}

	/**
	 * Starts the frame loop on its own thread.
	 */
	public void start()
	{
		Interfaces.load();
		// Set before the thread starts; archives and gameState 0 are in place before the first
		// cycle runs.
		running = true;
		archives = ArchiveStore.open();
		gameState = 0;
		SoundUtil.init();
		SoundUtil.playMusic(true, ArchiveStore.soundEffects, ArchiveStore.music, ArchiveStore.music, ArchiveStore.soundEffects, ArchiveStore.music);
		loop = new Thread(this::run, "Client");
		loop.start();
	}

	/**
	 * Ends the frame loop (waiting for its last cycle) and the sound players.
	 */
	public void stop()
	{
		running = false;
		// The loop thread cannot join itself, so a stop from inside the loop only clears running.
		if (loop != null && loop != Thread.currentThread())
		{
			try
			{
				loop.join();
			}
			catch (InterruptedException e)
			{
				// The interrupt flag is restored, and the sound players are still shut down.
				Thread.currentThread().interrupt();
			}
		}
		SoundUtil.soundTask.shutdown();
		SoundUtil.soundTaskAlt.shutdown();
	}

	void run()
	{
		clock.mark();
		while (running)
		{
			// Runs as many logic cycles as the clock reports, then draws once; drawing is never
			// repeated per cycle.
			int cycles = clock.tick(20, 1);
			for (int i = 0; i < cycles; i++)
			{
				cycle();
			}
			draw();
		}
	}

	/**
	 * One logic cycle: input, then the server's packets, then what the client sends.
	 */
	void cycle()
	{
		tick++;
		offset++;
		cursorTick++;
		updateCache();
		// Typed characters are handled before key codes, and all input before the server's
		// packets.
		for (int key; (key = KeyboardHandler.nextKey()) != -1; )
		{
			keyTyped(key);
		}
		for (int code; (code = KeyboardHandler.nextKeyCode()) != -1; )
		{
			// Escape (key code 27) closes the interface when the setting allows it; any other code
			// may pick a tab.
			if (gameState == 30 && code == 27 && GameConfig2.escClosesInterface)
			{
				openInterfaceId = -1;
			}
			else if (gameState == 30)
			{
				KeyBindings.selectTabForKey(code);
			}
		}
		MobileInputPump.drain();
		for (int[] click; (click = PointerInput.clicks.poll()) != null; )
		{
			int x = scaleMouseX(click[0]);
			int y = scaleMouseY(click[1]);
			// Drags are ignored on the login screen; in game they reach gameClick.
			if (gameState == 10 && click[2] != PointerHandler.instance.modeDrag)
			{
				loginScreen.click(x, y);
			}
			else if (gameState == 30)
			{
				gameClick(x, y, click[2]);
			}
		}
		PointerHandler.flushPendingRelease();
		TweenManager.tick();
		if (connection != null)
		{
			try
			{
				processPackets();
				for (String command; (command = commands.poll()) != null; )
				{
					output.beginPacket(103);
					// One more than the string's length, matching a 0-terminated string as
					// Buffer.readString reads it.
					output.writeLength(command.length() + 1);
					output.writeString(command);
				}
				// processPackets may have logged out and cleared the connection.
				if (connection != null)
				{
					output.flush(connection);
				}
			}
			catch (IOException e)
			{
				logout("Connection lost.");
			}
		}
		if (gameState == 30)
		{
			Scene.cycle(this);
		}
		SoundUtil.updateEffects();
		SoundUtil.processSounds();
		SoundUtil.loadMusic();
	}

	/**
	 * Keeps the update-server connection (properties client.updateHost and client.updatePort), runs
	 * the downloads and advances the preload that the loading bar shows, and the loading of the
	 * entered region's models that the loading box shows.
	 */
	void updateCache()
	{
		long now = MonotonicClock.currentTimeMillis();
		// While js5.dataFile is null, a connection attempt is made at most once every 5000 ms.
		if (js5.dataFile == null && now >= nextConnect)
		{
			nextConnect = now + 5000;
			try
			{
				String host = System.getProperty("client.updateHost", "127.0.0.1");
				js5.connect(new SocketStream(SocketOpener.open(host, Integer.getInteger("client.updatePort", 43595)), 65536, 65536), false);
			}
			catch (IOException e)
			{
				// Tried again in 5 seconds.
			}
		}
		js5.processPending();
		// Made once, and only after every archive's table is in, so it counts all their groups.
		if (preloader == null && archives != null && archives.stream().allMatch(Archive::isFullyLoaded))
		{
			preloader = new ArchivePreloader(archives, 50, true);
		}
		// Stops updating at 100, so the completion branch below runs only once.
		if (archives != null && loadingPercent < 100)
		{
			loadingPercent = preloader == null ? 0 : preloader.getProgress();
			loadingText = js5.dataFile == null ? "Cannot reach the update server, retrying"
				: preloader == null ? "reading the archives' tables" : preloader.statusText();
			if (loadingPercent == 100)
			{
				// From here on, downloads go straight to disk.
				CacheEnvironment.cachedOnDisk = true;
				loadDefinitions();
				gameState = 10;
				SoundUtil.update();
			}
		}
		if (regionLoader != null && regionLoader.update())
		{
			regionLoader = null;
		}
	}

	/**
	 * Once the cache is ready: sets up the 3D renderer and its textures, loads the animations, the
	 * built-in spot animations, the identity kits, the graphics defaults and the item stats, reads
	 * the config definitions into their caches, and the sprite packs and the sprites folder when the
	 * data folder has them.
	 */
	void loadDefinitions()
	{
		ClientSetup.init();
		ClientSetup.setup(25);
		SpriteRenderer.setBrightness(0.8, 0, 512);
		SpriteRenderer.textures = new TextureLoader2(ArchiveStore.textures, ArchiveStore.sprites, 20, 0.8, 128);
		AnimationTable.sequences = SequenceCache.getInstance();
		AnimationTable.frames = SeqFrameLoader.create(SeqGroupTable.create());
		SpotAnim.initDefaults();
		IdentityKit.loadAll();
		graphicsDefaults.decode(ArchiveStore.defaults);
		int[] elementIds = configIds(ConfigGroup.MAPELEMENT);
		// Sized by the last id, so ids must ascend; a group with no files gives an empty array.
		MapElement.elements = new MapElement[elementIds.length == 0 ? 0 : elementIds[elementIds.length - 1] + 1];
		for (int id : elementIds)
		{
			MapElement element = MapElement.elements[id] = new MapElement(id);
			element.decode(new Buffer(ArchiveStore.archive.getFile(ConfigGroup.MAPELEMENT, id)));
			element.init();
		}
		ReadingCache.cachedRegistry4 = ArchiveStore.archive;
		ReadingCache.recordReadings();
		ItemStats.loadItemStats();
		for (int id : configIds(ConfigGroup.VARBIT))
		{
			VarBitDefinition.get(id);
		}
		for (int id : configIds(ConfigGroup.VARPLAYER))
		{
			VarpType.get(id);
		}
		for (int id : configIds(ConfigGroup.PARAMS))
		{
			ParamDefinition.get(id);
		}
		for (int id : configIds(ConfigGroup.UNDERLAY))
		{
			FloorUnderlayDefinition.getFloorUnderlay(id);
		}
		for (int id : configIds(ConfigGroup.HITSPLAT))
		{
			HitsplatDefinition.getDefinition(id);
		}
		if (new File(DataPaths.getDirectory(), "LIVE").isDirectory())
		{
			SpriteDef.loadAll();
			ArchiveRecord.loadArchives();
			CacheEntry.load();
		}
		if (SpriteCache.getSpriteDir().isDirectory())
		{
			spriteCache.initSprites();
		}
	}

	private static int[] configIds(ConfigGroup group)
	{
		int[] ids = ArchiveStore.archive.getFileIds(group.id());
		// A group with no files gives an empty array instead of null.
		return ids == null ? new int[0] : ids;
	}

	void keyTyped(int key)
	{
		// Keys typed while the cache loads are dropped.
		if (gameState == 0)
		{
			return;
		}
		if (gameState == 10)
		{
			loginScreen.keyTyped(key);
		}
		else if (key == 96)
		{
			// In game, the backquote (96) toggles the console whether it is open or not.
			console.toggleOnBackquote(key);
		}
		else if (console.visible)
		{
			console.onKeyTyped(key);
		}
		else
		{
			Interfaces.keyTyped(key);
		}
	}

	/**
	 * Connects to the game server named by the {@code client.host} and {@code client.port}
	 * settings (over TLS when {@code client.tls} is true) and logs in; on success the game screen
	 * shows and the login is remembered.
	 */
	public void login(String username, String password)
	{
		if (username.isEmpty() || password.isEmpty())
		{
			loginScreen.message = "Both the username and the password are needed.";
			return;
		}
		StreamBase stream = null;
		try
		{
			Socket socket = SocketOpener.open(System.getProperty("client.host", "127.0.0.1"),
				Integer.getInteger("client.port", GameConfig2.serverPort));
			stream = new SocketStream(Boolean.getBoolean("client.tls") ? TlsConnector.secure(socket) : socket, 5000, 5000);
			PacketWriter login = new PacketWriter(100);
			login.beginPacket(LOGIN_OPCODE);
			// Two 0-terminated strings: each one's length plus one.
			login.writeLength(username.length() + password.length() + 2);
			login.writeString(username);
			login.writeString(password);
			login.flush(stream);
			long end = System.currentTimeMillis() + 10_000;
			// Waits up to 10 seconds for the first reply byte, blocking the calling thread.
			while (!stream.ready(1) && System.currentTimeMillis() < end)
			{
				ThreadSleeper.sleep(5);
			}
			int response = stream.readUnsignedByte();
			// 2 is success and 3 is rejected credentials; any other byte is reported as no reply.
			if (response != 2)
			{
				stream.close();
				loginScreen.message = response == 3 ? "Invalid username or password." : "No reply from the server.";
				return;
			}
		}
		catch (IOException e)
		{
			if (stream != null)
			{
				stream.close();
			}
			loginScreen.message = "Could not connect to the server.";
			return;
		}
		connection = stream;
		// A new session starts with an empty writer, no queued commands and no half-read header.
		output.pos = 0;
		commands.clear();
		packetOpcode = -1;
		PacketQueue.clear();
		AccountStore.addAccount(username, password, 0);
		Session.currentAccount = new Account(username, password);
		Session.current = new Session();
		localPlayer = players[localPlayerSlot] = new Player();
		localPlayer.displayName = username;
		localPlayer.pushPath(52, 52, true);
		gameState = 30;
		viewportVisible = true;
	}

	public void logout(String message)
	{
		// Runs when no connection is open too; only closing the connection is skipped.
		if (connection != null)
		{
			connection.close();
			connection = null;
		}
		if (Session.current != null)
		{
			Session.current.end();
		}
		console.visible = false;
		TimerOverlay.getInstance().clearTimers();
		java.util.Arrays.fill(npcs, null);
		Scene.clear();
		healthBar = null;
		regionLoader = null;
		VoiceClient.disconnect();
		SoundUtil.logout();
		menuOpen = false;
		viewportVisible = false;
		loginScreen.message = message;
		gameState = 10;
		// Called after gameState is already 10.
		SoundUtil.update();
	}

	/**
	 * Reads the server's packets (an opcode byte, a two-byte length, the payload), records them in
	 * the packet log and handles them.
	 */
	void processPackets() throws IOException
	{
		// At most 100 packets a cycle; the rest wait for the next one. connection is rechecked
		// because a handler may log out.
		for (int i = 0; i < 100 && connection != null; i++)
		{
			if (packetOpcode == -1)
			{
				// The header is read only when all 3 bytes have arrived. For example, 0x03 0x00
				// 0x0A is opcode 3 with a 10-byte payload.
				if (!connection.ready(header.length))
				{
					return;
				}
				connection.read(header, 0, header.length);
				packetOpcode = header[0] & 0xff;
				packetLength = ((header[1] & 0xff) << 8) | (header[2] & 0xff);
			}
			if (!connection.ready(packetLength))
			{
				return;
			}
			byte[] data = new byte[packetLength];
			connection.read(data, 0, packetLength);
			int opcode = packetOpcode;
			// Cleared before handling, so a packet that fails is never handled again.
			packetOpcode = -1;
			PacketQueue.record(opcode, packetLength, data);
			try
			{
				handlePacket(opcode, new Buffer(data));
			}
			catch (RuntimeException e)
			{
				// A packet that fails ends the session as an unknown one does.
				ErrorReporter.report("packet " + opcode + " failed (" + e + "), last packets: " + PacketQueue.describe());
				PacketQueue.printPackets();
				logout("Connection lost.");
			}
		}
	}

	void handlePacket(int opcode, Buffer packet)
	{
		switch (opcode)
		{
			case 1:
				console.addLine(packet.readString(), 1);
				break;
			case 2:
				// Java evaluates arguments left to right, so the fields are read in argument
				// order; the same holds in every case below.
				TimerOverlay.getInstance().addTimer(packet.readUnsignedByte(), TimeUnit.SECONDS, packet.readUnsignedShort(), packet.readUnsignedShort());
				break;
			case 3:
				MessageStore.store(new ChatMessage(packet.readUnsignedShort(), System.currentTimeMillis() + packet.readUnsignedShort() * 1000L, packet.readString()));
				break;
			case 4:
			{
				String from = packet.readString();
				String text = packet.readString();
				console.addLine("From " + from + ": " + text, 1);
				if (Preferences.getPreferences().pmNotifications)
				{
					new Notification("Private message", "From " + from, text, -1).show();
				}
				break;
			}
			case 5:
				VoiceClient.open(packet.readString());
				break;
			case 6:
				VoiceClient.updateMembers(packet.readString());
				break;
			case 7:
				// The game tick: it carries nothing and keeps an idle session's connection open.
				break;
			case 40:
			{
				// An NPC near the local player: its index, its definition and its tile offset.
				int index = packet.readUnsignedShort();
				NpcActor npc = npcs[index] = new NpcActor();
				npc.setIndex(index);
				npc.definition = SpriteData.get(packet.readUnsignedShort());
				npc.standId = npc.definition.animationId;
				// 32768 is npcs.length, so the value lies past every NPC index; with localIndex
				// 2047 it is 34815.
				npc.interactingIndex = 32768 + localIndex;
				// The offsets are signed bytes: -128 to 127 tiles from the local player's current
				// tile.
				npc.pushPath(localPlayer.trailX[0] + packet.readByte(), localPlayer.trailY[0] + packet.readByte(), true);
				break;
			}
			case 41:
			{
				NpcActor npc = npcs[packet.readUnsignedShort()];
				npc.animation = packet.readUnsignedShort();
				npc.animationFrame = 0;
				npc.animationFrameCycle = 0;
				npc.animationDelay = packet.readUnsignedByte();
				break;
			}
			case 42:
			{
				// A hit on an NPC: a splat of its type and amount, and the NPC's health now, which the
				// target health bar shows.
				int index = packet.readUnsignedShort();
				npcs[index].addHitsplat(packet.readUnsignedByte(), packet.readUnsignedShort(), -1, 0, tick, 0);
				healthBar = new HealthBar((byte) 1, (short) index, (short) packet.readUnsignedShort(), (short) packet.readUnsignedShort(), Unit.INSTANCE);
				break;
			}
			case 43:
				npcs[packet.readUnsignedShort()].createSpotAnim(packet.readUnsignedByte(), packet.readUnsignedShort(), packet.readUnsignedShort(),
					packet.readUnsignedShort());
				break;
			case 44:
			{
				// A scene object near the local player: its id, tile offset, quarter turns and animation.
				int id = packet.readUnsignedShort();
				int x = localPlayer.trailX[0] + packet.readByte();
				int y = localPlayer.trailY[0] + packet.readByte();
				int rotation = packet.readUnsignedByte();
				int animation = packet.readUnsignedShort();
				// 65535 in the packet means no animation and is stored as -1.
				Scene.objects.add(new TerrainSection(id, rotation, 10, plane, x, y, animation == 65535 ? -1 : animation, false));
				break;
			}
			case 45:
			{
				// The region the player is in: the world tile of the scene's south-west corner. The
				// objects of the map squares under the 104-tile scene have their models loaded.
				baseX = packet.readUnsignedShort();
				baseY = packet.readUnsignedShort();
				byte[][] squares = new byte[9][];
				int[] ids = new int[9];
				int count = 0;
				// + binds before >>, so this is (baseX + 103) >> 6, with 64-tile map squares; for
				// example, baseX 3200 gives squares 50 to 51. A 104-tile span covers at most 3
				// squares per axis, hence the 9 slots.
				for (int x = baseX >> 6; x <= baseX + 103 >> 6; x++)
				{
					for (int y = baseY >> 6; y <= baseY + 103 >> 6; y++)
					{
						// For example, square (50, 51) gets id 50 << 8 | 51 = 12851.
						ids[count] = x << 8 | y;
						squares[count++] = ArchiveStore.maps.getBytes(ArchiveStore.maps.getGroupId("l" + x + "_" + y));
					}
				}
				regionLoader = new NearbyModelLoader(ArchiveStore.models, squares, ids, baseX, baseY, true, tileHeights);
				break;
			}
			case 46:
				// Signed, as in packets 60 and 63: 0xFFFF reads as -1.
				localPlayer.headIcon = packet.readShort();
				break;
			case 60:
				SoundUtil.setMusicTrack(packet.readShort());
				break;
			case 61:
				SoundUtil.queueSoundEffect(packet.readUnsignedShort(), packet.readUnsignedByte(), packet.readUnsignedShort());
				break;
			case 62:
				// An area sound: its id, loops and delay, and its tile and radius packed as queueSound takes them.
				SoundUtil.queueSound(packet.readUnsignedShort(), packet.readUnsignedByte(), packet.readUnsignedShort(), packet.readInt());
				break;
			case 63:
				SoundUtil.startMusic(packet.readShort());
				break;
			case Interfaces.OPEN:
			case Interfaces.SPIN:
			case Interfaces.STAT:
			case Interfaces.TWEEN:
			case Interfaces.SCRIPT_OP:
			case Interfaces.RESKIN:
			case Interfaces.ITEMS:
			case Interfaces.SIDE_TAB:
			case Interfaces.DIARIES:
			case Interfaces.TASK:
				Interfaces.handlePacket(opcode, packet);
				break;
			default:
				// An unknown opcode ends the session after the recent packets are reported.
				ErrorReporter.report("unknown packet " + opcode + ", last packets: " + PacketQueue.describe());
				PacketQueue.printPackets();
				logout("Connection lost.");
		}
	}

	/**
	 * Draws the frame into the raster and shows it on the canvas.
	 */
	void draw()
	{
		rasterProvider.reset();
		Canvas2.fillRect(0, 0, WIDTH, HEIGHT, 0);
		if (gameState == 0)
		{
			drawLoadingBar(loadingPercent);
			font.drawCentered(loadingText, WIDTH / 2, HEIGHT / 2 + 5, 0xFFFFFF, -1);
		}
		else if (gameState == 10)
		{
			loginScreen.draw(font, System.currentTimeMillis());
		}
		else
		{
			gameFrame.draw(font);
			// The viewport box; isMouseOverViewport tests the same 4..516 by 4..338.
			Canvas2.setClip(4, 4, 516, 338);
			Scene.draw(this);
			Canvas2.resetClip();
			if (healthBar != null)
			{
				healthBar.drawHealth();
			}
			font.drawString("Logged in as " + Session.currentAccount.username, 8, 20, 0xFFFF00, 0);
			Interfaces.draw();
			MessageStore.draw(this);
			// The timers stand in a row whose right end is at the viewport's right edge and whose
			// top is 44 px (its height) above the viewport's bottom.
			if (TimerOverlay.getInstance().isActive())
			{
				TimerOverlay.getInstance().drawTimers(this, 512, 290);
			}
			if (regionLoader != null)
			{
				// The loading box, in the middle of the game view.
				Canvas2.fillRect(162, 158, 200, 30, 0);
				Canvas2.drawRectOutline(162, 158, 200, 30, 0xFFFFFF);
				font.drawCentered(regionLoader.getStatus(), 262, 178, 0xFFFFFF, -1);
			}
			console.render();
			drawMenu();
		}
		Graphics g = canvas.getGraphics();
		if (g != null)
		{
			canvas.paint(g);
			g.dispose();
		}
		framesDrawn++;
		long second = System.nanoTime() / 1_000_000_000L;
		if (second != fpsSecond)
		{
			fps = framesDrawn - fpsFrames;
			fpsFrames = framesDrawn;
			fpsSecond = second;
		}
	}

	void drawLoadingBar(int percent)
	{
		int x = WIDTH / 2 - 152;
		int y = HEIGHT / 2 - 18;
		Canvas2.drawRectOutline(x, y, 304, 34, 0x8C1111);
		Canvas2.drawRectOutline(x + 1, y + 1, 302, 32, 0);
		// 3 px per percent: 100 fills 300 px, the inside of the 302-px inner outline.
		Canvas2.fillRect(x + 2, y + 2, percent * 3, 30, 0x8C1111);
	}

	/**
	 * Frames drawn in the last whole second.
	 */
	public int getFPS()
	{
		return fps;
	}

	/**
	 * A press on the game screen: with the menu open, closes it, and a left press on a component's
	 * action sends that action to the server (packet 187: the component and the action's index); a
	 * left press picks a tab or goes to the interfaces and the settings sliders, which a drag moves
	 * too; a right press opens the menu with the actions of the component under it above Cancel.
	 */
	void gameClick(int x, int y, int mode)
	{
		PointerHandler mouse = PointerHandler.instance;
		if (menuOpen && mode != mouse.modeDrag)
		{
			menuOpen = false;
			// For example, menuY 100 and y 140 give row 1. Division truncates toward zero, so the
			// y >= menuY + 19 test below keeps the title bar from reading as row 0.
			int row = (y - menuY - 19) / 15;
			// Rows are drawn last-added first, so row r is entry menuOptionCount - 1 - r. Entries
			// of type 1107 close the menu without sending anything.
			if (mode == mouse.modeLeft && x >= menuX && x < menuX + menuWidth && y >= menuY + 19 && row < menuOptionCount
				&& menu.getMenuEntryAt(menuOptionCount - 1 - row).getType() != 1107)
			{
				// Only written to the buffer here; the network step later in the same cycle
				// flushes it.
				output.beginPacket(Interfaces.MENU_ACTION);
				output.writeInt(menuComponent);
				output.writeByte(menu.getMenuEntryAt(menuOptionCount - 1 - row).getType());
			}
		}
		else if (mode == mouse.modeLeft && gameFrame.tabAt(x, y) != -1)
		{
			setTab(gameFrame.tabAt(x, y));
		}
		else if (mode == mouse.modeLeft || mode == mouse.modeDrag)
		{
			if (mode == mouse.modeLeft)
			{
				Interfaces.click(x, y);
			}
			SettingSlider.clickSliders(x, y);
		}
		else if (mode == mouse.modeRight)
		{
			menu.reset();
			menu.addCancelEntry();
			// a component's actions, the first at the top; an entry's type is the action's index
			Widget target = Interfaces.componentAt(x, y);
			menuComponent = target == null ? -1 : target.id;
			// Added from the last action down, so the first action is added last and drawn at the
			// top, with Cancel at the bottom.
			for (int i = target == null || target.actions == null ? -1 : target.actions.length - 1; i >= 0; i--)
			{
				if (target.actions[i] != null)
				{
					menu.addEntry(target.actions[i], i);
				}
			}
			menuWidth = 102;
			for (int i = 0; i < menuOptionCount; i++)
			{
				menuWidth = Math.max(menuWidth, font.getTextWidth(menu.getMenuEntryAt(i).getOption()) + 8);
			}
			// A 22-px frame plus 15 px per entry; the 19-px offset of the first row in drawMenu
			// and gameClick fits this.
			menuHeight = 22 + 15 * menuOptionCount;
			// Centred on the pointer and kept inside the frame. For example, x 20 with width 102
			// gives 20 - 51 = -31, clamped to 0.
			menuX = Math.max(0, Math.min(x - menuWidth / 2, WIDTH - menuWidth));
			menuY = Math.max(0, Math.min(y, HEIGHT - menuHeight));
			menuOpen = true;
		}
	}

	/**
	 * The open right-click menu: a title bar, then the entries from the last added to Cancel; the
	 * entry under the mouse is yellow.
	 */
	void drawMenu()
	{
		if (!menuOpen)
		{
			return;
		}
		Canvas2.resetClip();
		Canvas2.fillRect(menuX, menuY, menuWidth, menuHeight, 0x5D5447);
		Canvas2.fillRect(menuX + 1, menuY + 1, menuWidth - 2, 16, 0);
		Canvas2.fillRect(menuX + 1, menuY + 18, menuWidth - 2, menuHeight - 19, 0);
		font.drawString("Choose Option", menuX + 3, menuY + 14, 0x5D5447, -1);
		for (int row = 0; row < menuOptionCount; row++)
		{
			int top = menuY + 19 + row * 15;
			boolean over = getMouseX() >= menuX && getMouseX() < menuX + menuWidth && getMouseY() >= top && getMouseY() < top + 15;
			font.drawString(menu.getMenuEntryAt(menuOptionCount - 1 - row).getOption(), menuX + 3, top + 12, over ? 0xFFFF00 : 0xFFFFFF, 0);
		}
	}

	public static void setTab(int tab)
	{
		currentTab = tab;
		dirty = true;
	}

	/**
	 * Sends a setting's new state to the server: packet 213, the setting's id and 1 for on.
	 */
	public void sendSetting(int id, boolean on)
	{
		// Only written to the buffer; a later cycle's flush sends it while connected.
		output.beginPacket(213);
		output.writeShort(id);
		output.writeByte(on ? 1 : 0);
	}

	/**
	 * Sends the music volume (0 to 10) to the server: packet 214.
	 */
	public static void sendMusicVolume(int volume)
	{
		output.beginPacket(214);
		output.writeByte(volume);
	}

	public boolean isMouseOverViewport(int x, int y)
	{
		return scaleMouseX(x) >= 4 && scaleMouseX(x) < 516 && scaleMouseY(y) >= 4 && scaleMouseY(y) < 338;
	}

	/**
	 * The resized layout stacks the side panel when the canvas is narrower than 960 pixels.
	 */
	public boolean isCompactLayout()
	{
		return canvasWidth < 960;
	}

	public static Settings getSettings()
	{
		return settings;
	}

	public Preferences getPreferences()
	{
		return Preferences.getPreferences();
	}

	public Callbacks getCallbacks()
	{
		return callbacks;
	}

	public MenuEntry[] getMenuEntries()
	{
		return menu.getMenuEntries();
	}

	public boolean isMenuOpen()
	{
		return menuOpen;
	}

	public int getMenuX()
	{
		return menuX;
	}

	public int getMenuY()
	{
		return menuY;
	}

	public int getMenuWidth()
	{
		return menuWidth;
	}

	public int getMenuHeight()
	{
		return menuHeight;
	}

	public int getSubmenuX()
	{
		return submenuX;
	}

	public int getSubmenuY()
	{
		return submenuY;
	}

	public int getSubmenuWidth()
	{
		return submenuWidth;
	}

	public int getSubmenuHeight()
	{
		return submenuHeight;
	}

	/**
	 * The pointer in frame pixels (the canvas may be stretched).
	 */
	public int getMouseX()
	{
		return scaleMouseX(PointerHandler.lastX);
	}

	public int getMouseY()
	{
		return scaleMouseY(PointerHandler.lastY);
	}

	public int scaleMouseX(int x)
	{
		// Canvas pixels to frame pixels; for example, x 765 on a 1530-wide canvas gives 382.
		// Math.max avoids dividing by zero while the canvas has no width.
		return x * WIDTH / Math.max(1, canvas.getWidth());
	}

	public int scaleMouseY(int y)
	{
		return y * HEIGHT / Math.max(1, canvas.getHeight());
	}

	public boolean isResized()
	{
		return resized;
	}

	public int getChatOffset()
	{
		return chatOffset;
	}

	public boolean isOffsetEnabled()
	{
		return offsetEnabled;
	}

	/**
	 * Sends a game command (as the developer console does) from any thread; false while the
	 * client is not logged in.
	 */
	public static boolean sendCommand(String command)
	{
		if (client == null || client.connection == null)
		{
			return false;
		}
		// Commands queued before a logout stay queued until the next login clears them.
		commands.add(command);
		return true;
	}

	public boolean isOnMobile()
	{
		return onMobile;
	}

	/**
	 * A camera drag: turns the camera by dx (2048 units a turn) and tilts it by dy.
	 */
	public void onDrag(int dx, int dy)
	{
		// 2048 units a turn, so the mask wraps: 2040 + 20 gives 12, and -5 gives 2043.
		cameraYaw = (cameraYaw + dx) & 2047;
		// Pitch is held between 128 and 383.
		cameraPitch = Math.max(128, Math.min(383, cameraPitch + dy));
	}

	@Override
	public boolean isStretchedEnabled()
	{
		return stretchedEnabled;
	}

	@Override
	public Dimension getStretchedDimensions()
	{
		return stretchedDimensions;
	}

	@Override
	public boolean isUnlockedFps()
	{
		return unlockedFps;
	}

	@Override
	public long getUnlockedFpsTarget()
	{
		return unlockedFpsTarget;
	}

	@Override
	public int getRSGameState()
	{
		return gameState;
	}

	@Override
	public NpcActor[] getCachedNPCs()
	{
		return npcs;
	}

	@Override
	public int getGameCycle()
	{
		return tick;
	}

	@Override
	public int getPlane()
	{
		return plane;
	}

	@Override
	public boolean isInterpolateNpcAnimations()
	{
		return interpolateNpcAnimations;
	}

	@Override
	public MapElement[] getMapElementConfigs()
	{
		return MapElement.elements;
	}

	@Override
	public int getCameraX()
	{
		return SpriteRenderer.cameraX;
	}

	@Override
	public int getCameraY()
	{
		// The renderer's Z is this API's Y, and the renderer's Y is this API's Z.
		return SpriteRenderer.cameraZ;
	}

	@Override
	public int getCameraZ()
	{
		return SpriteRenderer.cameraY;
	}

	@Override
	public int getCameraPitch()
	{
		return cameraPitch;
	}

	@Override
	public int getCameraYaw()
	{
		return cameraYaw;
	}
}
