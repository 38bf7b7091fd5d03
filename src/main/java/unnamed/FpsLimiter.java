/*
 * Paces the client's frame loop by returning how many frames of frameMillis each are due, at most
 * 10. With unlocked FPS off, or a game state below 25, it sleeps until a scheduled next-frame time
 * kept in lastTimeNano. Otherwise it sleeps to meet the unlocked target and counts whole frames
 * past lastTimeNano. mark resets the schedule to now.
 */
package unnamed;

import net.runelite.rs.api.RSNanoClock;

public class FpsLimiter extends TimeSource implements RSNanoClock
{
	long lastTimeNano = System.nanoTime();
	private long lastFrameTime;

	@Override
	public void mark()
	{
		lastTimeNano = System.nanoTime();
	}

	@Override
	public int tick(int frameMillis, int sleepMillis)
	{
		if (!ClientRuntime.client.isUnlockedFps() || ClientRuntime.client.getRSGameState() < 25)
		{
			// Even when the scheduled time has already passed, the thread sleeps at least
			// sleepMillis.
			long minNanos = sleepMillis * 1_000_000L;
			long waitNanos = lastTimeNano - System.nanoTime();
			if (waitNanos < minNanos)
				waitNanos = minNanos;

			ThreadSleeper.sleep(waitNanos / 1_000_000L);

			long nanoTime = System.nanoTime();
			int frames = 0;
			// Counts at least one frame and keeps counting while the schedule lags behind now. For
			// example, 20 ms frames with a 45 ms lag give 3 frames.
			while (frames < 10 && (frames < 1 || lastTimeNano < nanoTime))
			{
				frames++;
				lastTimeNano += frameMillis * 1_000_000L;
			}

			// After 10 frames the schedule may still lag, so snapping it to now drops that
			// backlog.
			if (lastTimeNano < nanoTime)
				lastTimeNano = nanoTime;

			return frames;
		}
		else
		{
			long nanoTime = System.nanoTime();

			// The clock went backwards: restart timing from now
			if (nanoTime < getLastTimeNano() || nanoTime < lastFrameTime)
			{
				lastFrameTime = nanoTime;
				setLastTimeNano(nanoTime);
				return 1;
			}

			if (ClientRuntime.client.getUnlockedFpsTarget() <= 0)
			{
				lastFrameTime = nanoTime;
			}
			else
			{
				long elapsedNanos = nanoTime - lastFrameTime;
				// The target is subtracted from elapsed nanoseconds, so it is used as a per-frame
				// budget in nanoseconds.
				long differenceNanos = ClientRuntime.client.getUnlockedFpsTarget() - elapsedNanos;
				long sleepMilli = differenceNanos / 1_000_000;

				if (sleepMilli > 0)
				{
					try {
						if (sleepMilli % 10 == 0)
						{
							Thread.sleep(sleepMilli - 1);
							Thread.sleep(1);
						}
						else
						{
							Thread.sleep(sleepMilli);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					nanoTime = System.nanoTime();
					lastFrameTime = nanoTime;
				}
				else
				{
					lastFrameTime = nanoTime;
				}
			}

			long frameNanos = frameMillis * 1_000_000L;
			// The cap is applied only after lastTimeNano advances, so frames beyond 10 are
			// skipped, not replayed.
			int frames = (int)((nanoTime - getLastTimeNano()) / frameNanos);
			setLastTimeNano(getLastTimeNano() + frames * frameNanos);
			if (frames > 10)
				frames = 10;
			return frames;
		}
	}

	@Override
	public long getLastTimeNano()
	{
		return lastTimeNano;
	}

	@Override
	public void setLastTimeNano(long n)
	{
		lastTimeNano = n;
	}
}
