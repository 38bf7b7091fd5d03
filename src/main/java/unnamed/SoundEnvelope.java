/*
 * Holds a piecewise-linear envelope of time/level points, each on a 0 to 65535 scale, read from a
 * Buffer by decode, and walks it one sample at a time. Callers reset the walk state and then call
 * step once per sample.
 */
package unnamed;

import net.runelite.rs.api.RSSoundEnvelope;

public class SoundEnvelope implements RSSoundEnvelope {

    int segmentCount;
    int[] times;
    int[] levels;
    int start;
    int end;
    int waveform;

    int ticks;
    int segmentIndex;
    int max;
    int step;
    int level;

    /**
     * The default envelope is one straight ramp from level 0 at time 0 up to 65535 at the end.
     */
    SoundEnvelope() {
        segmentCount = 2;
        times = new int[2];
        levels = new int[2];
        times[0] = 0;
        times[1] = 65535;
        levels[0] = 0;
        levels[1] = 65535;
    }

    final void decode(Buffer buffer) {
        waveform = buffer.readUnsignedByte();
        start = buffer.readInt();
        end = buffer.readInt();
        readSegments(buffer);
    }

    final void readSegments(Buffer buffer) {

        segmentCount = buffer.readUnsignedByte();

        times = new int[segmentCount];
        levels = new int[segmentCount];

        for (int i = 0; i < segmentCount; i++) {
            times[i] = buffer.readUnsignedShort();
            levels[i] = buffer.readUnsignedShort();
        }

    }

    final void reset() {
        ticks = 0;
        segmentIndex = 0;
        step = 0;
        level = 0;
        max = 0;
    }

    // Steps the envelope by one sample, interpolating linearly between segment levels.
    final int step(int sampleCount) {
        if (max >= ticks) {
            // Levels carry 15 fractional bits, and segmentIndex is clamped so the last level holds
            // once the points run out.
            level = levels[segmentIndex++] << 15;
            if (segmentIndex >= segmentCount) {
                segmentIndex = segmentCount - 1;
            }

            // With the default points and sampleCount 100, the first call loads level 0, ticks
            // becomes 99 and step becomes (65535<<15)/99.
            ticks = (int) ((times[segmentIndex] / 65536.0D) * (double) sampleCount);
            if (ticks > max) {
                step = ((levels[segmentIndex] << 15) - level) / (ticks - max);
            }
        }

        level += step;
        ++max;

        // Returns the level from before this call's increment.
        return (level - step) >> 15;

    }
}
