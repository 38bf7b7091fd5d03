/*
 * Raw sound held as a byte array with a sample rate and start/end markers; copy runs it through a
 * SoundBuffer, converting data, rate and both markers together.
 */
package unnamed;

import net.runelite.rs.api.RSDecimator;
import net.runelite.rs.api.RSRawSound;

public class RawSound extends SoundSource implements RSRawSound {

  public int sampleRate;

  public byte[] data;

  public int start;

  int end;

  public boolean looping;

  RawSound(int sampleRate, byte[] data, int start, int end) {
    this.sampleRate = sampleRate;
    this.data = data;
    this.start = start;
    this.end = end;
  }

  RawSound(int sampleRate, byte[] data, int start, int end, boolean looping) {
    this.sampleRate = sampleRate;
    this.data = data;
    this.start = start;
    this.end = end;
    this.looping = looping;
  }

  /**
   * Rewrites this object's fields in place and returns this, not a new object.
   */
  public RawSound copy(SoundBuffer b) {
    this.data = b.resample(this.data);
    this.sampleRate = b.resampledLength(this.sampleRate);

    if (this.start == this.end) {
      this.start = this.end = b.paddedLength(this.start);
    } else {
      this.start = b.paddedLength(this.start);
      this.end = b.paddedLength(this.end);

      // Distinct markers that map to the same padded value get start moved back one; if both
      // became 20, start becomes 19 and end stays 20, so the range is not empty.
      if (this.start == this.end) {
        this.start--;
      }
    }

    return this;
  }

  @Override
  public RSRawSound applyResampler(RSDecimator b) {
    return this.copy((SoundBuffer) b);
  }

}
