/*
 * Paces a loop: each tick compares the current time with the tick ten calls earlier, kept in a
 * ring buffer, derives a batch size and a sleep from that, sleeps, and returns how many steps to
 * run. mark clears the buffer, so the next ticks keep their previous settings.
 */
package unnamed;

import net.runelite.rs.api.RSMilliClock;

public class MillisPacer extends TimeSource implements RSMilliClock {
  long[] history = new long[10];
  int batchSize = 256, delay = 1;
  long total;
  int accumulator = 0;
  int cursor;
  
  // This ensures time never travels backward for real => virtual mapping
  static long lastTime = 0;
  static long offset = 0;

  public MillisPacer() {
    this.total = nowMillis();
    
    for (int i = 0; i < 10; i++)
      this.history[i] = this.total;
  }

  @Override
  public void mark() {
    for (int i = 0; i < 10; i++)
      this.history[i] = 0L;
  }

  public static synchronized long nowMillis() {
    long now = System.currentTimeMillis();

    // For example, if lastTime is 1000 and now is 990, offset grows by 10 and 1000 is returned
    // again.
    if (now < lastTime) {
      offset += lastTime - now;
    }

    lastTime = now;

    return now + offset;
  }

  @Override
  public int tick(int maxDelay, int minDelay) {
    final int prevBatchSize = this.batchSize;
    final int prevDelay = this.delay;
    
    this.batchSize = 300;
    this.delay = 1;
    this.total = nowMillis();
    
    // Scale processing batch to the time elapsed over the last ten calls
    if (this.history[this.cursor] == 0) {
      this.batchSize = prevBatchSize;
      this.delay = prevDelay;
    } else if (this.total > this.history[this.cursor]) {
      // With maxDelay 20, 200 ms across ten ticks gives 256; 100 ms gives 512, which is clamped
      // below.
      this.batchSize = (int)(maxDelay * 256 * 10 / (this.total - this.history[this.cursor]));
    }
    
    if (this.batchSize < 25)
      this.batchSize = 25;

    if (this.batchSize > 256) {
      this.batchSize = 256;
      // The average tick time is subtracted from maxDelay: 100 ms over ten ticks with maxDelay 20
      // sleeps 10.
      this.delay = (int)(maxDelay - (this.total - this.history[this.cursor]) / 10);
    }
    
     if (this.delay > maxDelay)
       this.delay = maxDelay;
     
     // Record last and shift position in ring buffer
     this.history[this.cursor] = this.total;
     this.cursor = (this.cursor + 1) % 10;
     
     // Shift history so the upcoming sleep is not counted as elapsed time
     if (this.delay > 1) {
       for (int i = 0; i < 10; ++i)
         if (this.history[i] != 0L)
           this.history[i] += this.delay;
     }

     // This runs after the history shift, so extra sleep added here counts as elapsed time.
     if (this.delay < minDelay)
       this.delay = minDelay;

    ThreadSleeper.sleep(this.delay);
    
    int processed;
    // Counts the batchSize additions needed to reach 256, and the remainder carries over:
    // batchSize 25 gives 11 steps and leaves 19.
    for (processed = 0; this.accumulator < 256; ++processed)
      this.accumulator += this.batchSize;
    this.accumulator &= 0xff;
    
    return processed;
  }
}
