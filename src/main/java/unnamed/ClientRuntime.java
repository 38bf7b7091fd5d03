package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.File;
import java.io.IOException;

import net.runelite.rs.api.RSClient;

/**
 * The client: its state, its canvas and its frame loop. The host and the rest of the client reach
 * the running instance as {@link #client}.
 */
public class ClientRuntime implements RSClient
{
	public static final int WIDTH = 765;
	public static final int HEIGHT = 503;

	public static ClientRuntime client;
	public static SceneRenderer renderer = new SceneRenderer();
	/**
	 * Animation counters read by {@link Canvas2}: logic cycles run, and the rainbow scroll.
	 */
	public static int tick;
	public static int period;
	public static long offset;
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

	public final ImageRasterProvider rasterProvider = new ImageRasterProvider(WIDTH, HEIGHT);
	public final CanvasWrapper canvas;
	final TimeSource clock = new FpsLimiter();
	public boolean stretchedEnabled;
	public Dimension stretchedDimensions = new Dimension(WIDTH, HEIGHT);
	public int gameState = 10;
	public boolean unlockedFps;
	public long unlockedFpsTarget;
	public volatile int framesDrawn;
	private volatile boolean running;
	ArchivePreloader preloader;
	public int loadingPercent;
	public String loadingText = "";
	private long nextConnect;

	public ClientRuntime()
	{
		client = this;
		canvas = new CanvasWrapper(new Component()
		{
			@Override
			public void paint(Graphics g)
			{
				rasterProvider.draw(g, canvas.getWidth(), canvas.getHeight());
			}
		});
		canvas.setSize(WIDTH, HEIGHT);
	}

	/**
	 * Starts the frame loop on its own thread.
	 */
	public void start()
	{
		running = true;
		preloader = new ArchivePreloader(ArchiveStore.open(), 50, true);
		new Thread(this::run, "Client").start();
	}

	public void stop()
	{
		running = false;
	}

	void run()
	{
		clock.mark();
		while (running)
		{
			int cycles = clock.tick(20, 1);
			for (int i = 0; i < cycles; i++)
			{
				cycle();
			}
			draw();
		}
	}

	/**
	 * One logic cycle.
	 */
	void cycle()
	{
		tick++;
		offset++;
		updateCache();
	}

	/**
	 * Keeps the update-server connection (properties client.updateHost and client.updatePort), runs
	 * the downloads and advances the preload that the loading bar shows.
	 */
	void updateCache()
	{
		long now = MonotonicClock.currentTimeMillis();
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
		if (preloader != null && loadingPercent < 100)
		{
			loadingPercent = preloader.getProgress();
			loadingText = js5.dataFile == null ? "Cannot reach the update server, retrying" : preloader.statusText();
			if (loadingPercent == 100)
			{
				CacheEnvironment.cachedOnDisk = true;
				loadDefinitions();
			}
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
		return ids == null ? new int[0] : ids;
	}

	/**
	 * Draws the frame into the raster and shows it on the canvas.
	 */
	void draw()
	{
		rasterProvider.reset();
		Canvas2.fillRect(0, 0, WIDTH, HEIGHT, 0);
		drawLoadingBar(loadingPercent);
		Graphics g = canvas.getGraphics();
		if (g != null)
		{
			canvas.paint(g);
			g.dispose();
		}
		framesDrawn++;
	}

	void drawLoadingBar(int percent)
	{
		int x = WIDTH / 2 - 152;
		int y = HEIGHT / 2 - 18;
		Canvas2.drawRectOutline(x, y, 304, 34, 0x8C1111);
		Canvas2.drawRectOutline(x + 1, y + 1, 302, 32, 0);
		Canvas2.fillRect(x + 2, y + 2, percent * 3, 30, 0x8C1111);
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
}
