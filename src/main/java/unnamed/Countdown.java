package unnamed;

import java.awt.Color;
import java.util.concurrent.TimeUnit;

/**
 * One game timer of {@link TimerOverlay}: it runs down by itself from its start and shows the
 * timer icon of its id, {@code TimerOverlay.sprites[id]}.
 */
final class Countdown
{
	private final int id;
	private final Timing timing;
	private final long length;
	private boolean stopped;

	Countdown(int id, Timing timing, TimeUnit unit, int seconds)
	{
		this.id = id;
		this.timing = timing;
		// Converted once here, so SECONDS and 90 give 90000 ms.
		this.length = unit.toMillis(seconds);
	}

	Countdown(int id, TimeUnit unit, int seconds)
	{
		this(id, Timing.create(0), unit, seconds);
	}

	int getId()
	{
		return id;
	}

	boolean isStopped()
	{
		return stopped;
	}

	void stop()
	{
		stopped = true;
	}

	/**
	 * Hidden once its time has run out.
	 */
	boolean isHidden()
	{
		// Depends only on the clock, not on stop().
		return getSeconds() == 0;
	}

	/**
	 * The whole seconds left, rounded up; 0 once the time is up.
	 */
	int getSeconds()
	{
		long left = timing.start + length - System.currentTimeMillis();
		// Rounds up, so 1500 ms left shows 2 and 1 ms left shows 1; 0 appears only once the time
		// is up.
		return left <= 0 ? 0 : (int) ((left + 999) / 1000);
	}

	/**
	 * The icon of the timer's id; ids past the icon table have none. The icons are art that is
	 * not in the tree: until one is loaded, a square in a colour of its own stands in for it.
	 */
	Sprite getSprite()
	{
		if (id < 0 || id >= TimerOverlay.sprites.length)
		{
			return null;
		}
		if (TimerOverlay.sprites[id] == null)
		{
			Sprite icon = new Sprite(16, 16);
			// The hue spreads ids evenly by MAX_TIMERS; the mask drops the alpha byte that
			// HSBtoRGB sets.
			int colour = Color.HSBtoRGB(id / (float) TimerOverlay.MAX_TIMERS, 0.7f, 0.9f) & 0xFFFFFF;
			for (int i = 0; i < icon.pixels.length; i++)
			{
				// Column i % 16 and row i / 16, so these tests pick the outer ring of pixels as a
				// one-pixel dark border.
				boolean edge = i % 16 == 0 || i % 16 == 15 || i < 16 || i >= 240;
				icon.pixels[i] = edge ? 0x101010 : colour;
			}
			// Kept in the shared table, so later calls reuse the same square.
			TimerOverlay.sprites[id] = icon;
		}
		return TimerOverlay.sprites[id];
	}
}
