/*
 * Converts 8-bit signed sample buffers between two rates with a polyphase filter. The constructor
 * reduces the rate ratio to lowest terms and precomputes 14 fixed-point taps for each input phase.
 * resample then spreads each input sample across the current phase's taps and steps the output
 * position forward. The length helpers predict output sizes. When the two rates are equal,
 * coefficients stays null and every method returns its input unchanged.
 */
package unnamed;

import net.runelite.rs.api.RSDecimator;

public class SoundBuffer implements RSDecimator {
    int inputRate;
    int outputRate;
    int[][] coefficients;

    public SoundBuffer(int sourceRate, int targetRate) {
        if (targetRate != sourceRate) {
            int larger = sourceRate;
            int smaller = targetRate;
            if (targetRate > sourceRate) {
                larger = targetRate;
                smaller = sourceRate;
            }

            // greatest common divisor of both rates
            int remainder;
            while (smaller != 0) {
                remainder = larger % smaller;
                larger = smaller;
                smaller = remainder;
            }

            // Dividing by the GCD puts the ratio in lowest terms. For example, 44100 to 22050 has
            // a GCD of 22050, giving inputStep 2 and outputStep 1, so two phases of taps are
            // built.
            int inputStep = sourceRate / larger;
            int outputStep = targetRate / larger;
            this.inputRate = inputStep;
            this.outputRate = outputStep;
            this.coefficients = new int[inputStep][14];

            // windowed sinc filter taps for each phase
            for (int phase = 0; phase < inputStep; ++phase) {
                int[] taps = this.coefficients[phase];
                // The filter centre sits six taps in, shifted by the phase's fraction, and the
                // start and end are clamped so that only indices 0 to 13 are filled.
                double center = (double) phase / (double) inputStep + 6.0D;
                int start = (int) Math.floor(center - 7.0D + 1.0D);
                if (start < 0) {
                    start = 0;
                }

                int end = (int) Math.ceil(center + 7.0D);
                if (end > 14) {
                    end = 14;
                }

                double ratio = (double) outputStep / (double) inputStep;

                for (; start < end; ++start) {
                    double x = ((double) start - center) * Math.PI;
                    double sinc = ratio;
                    // Near zero the sinc limit is used directly to avoid dividing by zero, and
                    // ratio scales the gain.
                    if (x < -1.0E-4D || x > 1.0E-4D) {
                        sinc = ratio * (Math.sin(x) / x);
                    }

                    double weighted = sinc * (0.46D * Math.cos(0.2243994752564138D * ((double) start - center)) + 0.54D);
                    // Taps are stored in 16.16 fixed point and rounded to the nearest value.
                    taps[start] = (int) Math.floor(0.5D + weighted * 65536.0D);
                }
            }

        }
    }

    byte[] resample(byte[] samples) {
        if (this.coefficients != null) {
            // Long multiplication avoids int overflow, and the 14 extra slots hold the taps spread
            // from the last samples.
            int outputLength = (int) (((long) samples.length * (long) this.outputRate) / (long) this.inputRate) + 14;
            int[] accumulated = new int[outputLength];
            int outputPosition = 0;
            int phase = 0;

            for (int i = 0; i < samples.length; ++i) {
                byte sample = samples[i];
                int[] taps = this.coefficients[phase];

                for (int tap = 0; tap < 14; ++tap) {
                    accumulated[tap + outputPosition] += taps[tap] * sample;
                }

                // The phase carries the fractional output position. For 22050 to 44100 (inputRate
                // 1, outputRate 2), each input advances the output by two and the phase stays 0.
                int next = phase + this.outputRate;
                int advance = next / this.inputRate;
                outputPosition += advance;
                phase = next - advance * this.inputRate;
            }

            samples = new byte[outputLength];

            for (int i = 0; i < outputLength; ++i) {
                // Adding 32768 before the 16-bit shift rounds the sum, which is then clamped to
                // the signed byte range.
                int value = accumulated[i] + 32768 >> 16;
                if (value < -128) {
                    samples[i] = -128;
                } else if (value > 127) {
                    samples[i] = 127;
                } else {
                    samples[i] = (byte) value;
                }
            }
        }

        return samples;
    }

    int resampledLength(int length) {
        if (this.coefficients != null) {
            length = (int) (((long) length * (long) this.outputRate) / (long) this.inputRate);
        }

        return length;
    }

    /**
     * Like resampledLength, but adds six extra samples.
     */
    int paddedLength(int length) {
        if (this.coefficients != null) {
            length = (int) (((long) length * (long) this.outputRate) / (long) this.inputRate) + 6;
        }

        return length;
    }
}
