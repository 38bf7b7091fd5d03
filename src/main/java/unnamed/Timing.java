package unnamed;

/**
 * When a {@link Countdown} started. {@link #create(int)} takes the seconds that had already run
 * before the client heard of the countdown, so it shows only what is left.
 */
final class Timing
{
	final long start;

	private Timing(long start)
	{
		this.start = start;
	}

	static Timing create(int initialTiming)
	{
		// Seconds become ms in long arithmetic: 5 starts the clock 5000 ms back.
		return new Timing(System.currentTimeMillis() - initialTiming * 1000L);
	}
}
