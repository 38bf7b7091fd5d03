package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The animation debug log (shown when {@link GameConfig2#verbose} is set): an actor's secondary and
 * primary animation and frames, logged at once or handed to the log's own thread.
 */
public final class AnimationLogger
{
	/**
	 * One thread runs the logs in the order they come, so lines stay in order; as a daemon it does
	 * not keep the JVM running.
	 */
	private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(runnable ->
	{
		Thread thread = new Thread(runnable, "Animation log");
		thread.setDaemon(true);
		return thread;
	});

	private AnimationLogger()
	{
	}

	public static void logAnimation(AnimationTable secondaryAnim, int secondaryFrame, int primaryAnim, int primaryFrame, Actor2 actor)
	{
		Log.debug(line(secondaryAnim, secondaryFrame, primaryAnim, primaryFrame, actor));
	}

	public static void enqueueLog(AnimationTable secondaryAnim, int secondaryFrame, int primaryAnim, int primaryFrame, Actor2 actor)
	{
		// The text is built on the caller's thread, so it shows the actor's values at the time of
		// the call, not when the log thread runs.
		String line = line(secondaryAnim, secondaryFrame, primaryAnim, primaryFrame, actor);
		QUEUE.execute(() -> Log.debug(line));
	}

	private static String line(AnimationTable secondaryAnim, int secondaryFrame, int primaryAnim, int primaryFrame, Actor2 actor)
	{
		// A null secondaryAnim prints "none"; actor must not be null.
		return "[Animation] actor=" + actor.index + " primary=" + primaryAnim + " frame=" + primaryFrame + " secondary="
			+ (secondaryAnim == null ? "none" : secondaryAnim.id) + " frame=" + secondaryFrame;
	}
}
