package unnamed;

import net.runelite.rs.api.RSClock;

public abstract class TimeSource implements RSClock {
    public abstract void mark();
    /**
     * Turns a milliseconds and nanoseconds pair into the clock's int units.
     */
    public abstract int convert(int ms, int nanos);
}
