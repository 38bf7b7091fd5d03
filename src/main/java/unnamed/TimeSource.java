package unnamed;

import net.runelite.rs.api.RSClock;

public abstract class TimeSource implements RSClock {
    public abstract void mark();
    /**
     * Waits for the next frame (frame length and minimum sleep in milliseconds) and returns the
     * number of logic cycles to run.
     */
    public abstract int tick(int frameMillis, int sleepMillis);
}
