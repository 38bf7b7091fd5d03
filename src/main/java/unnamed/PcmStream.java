/*
 * Abstract linked audio stream that mixes a block of samples into a shared int buffer, or skips it
 * when inactive, and lets callers walk its sub-streams.
 */
package unnamed;

import net.runelite.rs.api.RSPcmStream;

public abstract class PcmStream extends Node2 implements RSPcmStream {

  /**
   * Volatile so a change made on one thread is seen by the next mix call on another.
   */
  volatile public boolean active = true;

  PcmStream next;

  int position;

  public SoundSource source;

  protected PcmStream() {
  }

  public abstract PcmStream firstSubStream();

  public abstract PcmStream nextSubStream();

  protected abstract int sampleCount();

  protected abstract void mixBlock(
    int[] samples,
    int offset, int count);

  protected abstract void skip(int count);

  int getMask() {
    return 255;
  }

  final void mix(int[] samples, int offset, int count) {
    // An inactive stream gets skip with the same count instead of mixBlock.
    if (this.active) {
      this.mixBlock(samples, offset, count);
    } else {
      this.skip(count);
    }
  }
}
