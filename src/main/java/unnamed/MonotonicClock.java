/*
 * Wall-clock milliseconds made non-decreasing by adding up every backward jump of the system
 * clock.
 */
package unnamed;

public class MonotonicClock {
    private static long offset;
    private static long lastTime;
  
    public static synchronized long currentTimeMillis() {
      long now = System.currentTimeMillis();
  
      // compensate for the system clock moving backwards
      if (now < lastTime) {
        // Example: lastTime 1000 and now 990 adds 10 to the offset, returning 1000.
        offset += lastTime - now;
      }
  
      lastTime = now;
      return now + offset;
    }
}
