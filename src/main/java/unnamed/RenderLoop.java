package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.image.BufferStrategy;

import dorkbox.util.swing.SynchronizedEventQueue;

/**
 * The active-render thread of {@link ActiveRenderer}: while canvases are registered, about 60
 * times a second it gives each tick listener the nanoseconds since the last frame and draws every
 * canvas through its buffer strategy, both while holding the event queue's lock.
 */
class RenderLoop implements Runnable
{
	/**
	 * About 16,666,666 ns per frame.
	 */
	private static final long FRAME_NANOS = 1_000_000_000L / 60;

	@Override
	public void run()
	{
		long last = System.nanoTime();
		while (ActiveRenderer.threadStarted)
		{
			final long now = System.nanoTime();
			synchronized (SynchronizedEventQueue.MUTEX)
			{
				for (TickListener listener : ActiveRenderer.tickListeners)
				{
					listener.onTick(now - last);
				}
				synchronized (ActiveRenderer.canvases)
				{
					for (Canvas canvas : ActiveRenderer.canvases)
					{
						final BufferStrategy strategy = canvas.getBufferStrategy();
						if (!canvas.isDisplayable() || strategy == null)
						{
							continue;
						}
						final Graphics graphics = strategy.getDrawGraphics();
						try
						{
							canvas.paint(graphics);
						}
						finally
						{
							graphics.dispose();
						}
						// A frame whose contents were lost is not shown; the next pass draws a new
						// one.
						if (!strategy.contentsLost())
						{
							strategy.show();
						}
					}
				}
			}
			// The next delta includes the sleep, so listeners see the real elapsed time.
			last = now;
			Toolkit.getDefaultToolkit().sync();
			// Milliseconds left in this frame, at least 1 so that a late frame still yields: a 10
			// ms frame sleeps 6.
			final long sleep = (now + FRAME_NANOS - System.nanoTime()) / 1_000_000L;
			try
			{
				Thread.sleep(Math.max(1L, sleep));
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
}
