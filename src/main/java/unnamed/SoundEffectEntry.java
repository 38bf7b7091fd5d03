/*
 * Immutable holder for one sound effect's id, weight, delay, range and volume, set once in the
 * constructor without validation and exposed through getters.
 */
package unnamed;

public final class SoundEffectEntry {
  private final int soundId;
  private final int weight;
  private final int delay;
  private final int range;
  private final int volume;

  public SoundEffectEntry(int soundId, int weight, int delay, int range, int volume) {
    this.soundId = soundId;
    this.weight = weight;
    this.delay = delay;
    this.range = range;
    this.volume = volume;
  }

  public int getSoundId() {
    return soundId;
  }

  public int getWeight() {
    return weight;
  }

  public int getDelay() {
    return delay;
  }

  public int getRange() {
    return range;
  }

  public int getVolume() {
    return volume;
  }
}
