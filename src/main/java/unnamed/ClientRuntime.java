package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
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
				loadingText = "Cannot reach the update server, retrying";
			}
		}
		js5.processPending();
		if (preloader != null && loadingPercent < 100)
		{
			loadingPercent = preloader.getProgress();
			loadingText = preloader.statusText();
			if (loadingPercent == 100)
			{
				CacheEnvironment.cachedOnDisk = true;
			}
		}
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
