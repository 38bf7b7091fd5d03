/*
 * Renders one instrument's sound into integer samples held in a fixed-size static buffer. decode
 * must run before generate, because generate dereferences the pitch and volume envelopes and the
 * filter that decode creates. generate clears the buffer and sums up to five voices, with optional
 * pitch and volume modulation. It then gates the result, adds a feedback echo, applies a
 * time-varying filter and clamps each sample. The output buffer and the per-voice scratch arrays
 * are static, so every instance shares them and each generate call overwrites the previous result.
 */
package unnamed;

import java.util.Random;

import net.runelite.rs.api.RSInstrument;

public class Synthesizer implements RSInstrument {

    /**
     * Shared output buffer; sampleCount must not exceed its length, and the returned array keeps
     * its full length whatever sampleCount is.
     */
    private static int[] samples;
    // random values of +1 or -1, used by the noise waveform
    private static int[] noiseTable = new int[32768];
    /**
     * Sine values scaled to plus or minus 16384, indexed by a 15-bit phase; the scale matches the
     * shift by 14 in oscillate, so a table peak yields exactly the requested amplitude.
     */
    private static int[] sineTable;
    /**
     * Per-voice scratch arrays filled by generate before its sample loop.
     */
    private static int[] voiceOffset;
    private static int[] voiceStart;
    private static int[] voiceGain;
    private static int[] voicePitchStep;
    private static int[] voicePitchBase;

    /**
     * Its start and end set the voice frequency range, and its waveform selects the oscillator
     * shape that every voice uses.
     */
    SoundEnvelope pitchEnvelope;

    SoundEnvelope volumeEnvelope;
    /**
     * Vibrato pair: pitchModifier sets how fast the modulation phase advances and supplies the
     * waveform, while pitchModifierAmplitude sets the depth; decode creates both or neither.
     */
    SoundEnvelope pitchModifier;
    SoundEnvelope pitchModifierAmplitude;
    /**
     * Tremolo pair, arranged like the vibrato pair but scaling volume instead of pitch.
     */
    SoundEnvelope volumeMultiplier;
    SoundEnvelope volumeMultiplierAmplitude;
    /**
     * Gate pair: releaseEnvelope's start and end bound the threshold in both states, with its own
     * step used while muted and attackEnvelope's step used while passing.
     */
    SoundEnvelope releaseEnvelope;
    SoundEnvelope attackEnvelope;

    /**
     * Five voices, where a volume of 0 marks an inactive voice.
     */
    int[] voiceVolume = { 0 , 0 , 0 , 0 , 0 };
    int[] voicePitch = { 0 , 0 , 0 , 0 , 0 };
    int[] voiceDelay = { 0 , 0 , 0 , 0 , 0 };

    int reverbDelay = 0;
    /**
     * Percentage of the delayed sample added back by the echo.
     */
    int reverbMix = 100;
    SynthFilter filter;

    SoundEnvelope filterEnvelope;

    int duration;
    int offset;

    static {
        // A fixed seed makes the noise table identical on every run.
        Random random = new Random(0L);

        for (int i = 0; i < 32768; i++) {
            // Masking with 2 keeps a single bit, giving 0 or 2, and subtracting 1 maps that to -1
            // or +1.
            noiseTable[i] = (random.nextInt() & 2) - 1;
        }

        sineTable = new int[32768];
        for (int i = 0; i < 32768; i++) {
            sineTable[i] = (int) (Math.sin(i / 5215.1903D) * 16384.0D);
        }

        samples = new int[220500];
        voiceOffset = new int[5];
        voiceStart = new int[5];
        voiceGain = new int[5];
        voicePitchStep = new int[5];
        voicePitchBase = new int[5];
    }

    Synthesizer() {
        duration = 500;
        offset = 0;
    }

    /**
     * Produces sampleCount samples spanning length time units, with envelopes stepped against
     * sampleCount; when length is below 10 it returns the cleared buffer.
     */
    final int[] generate(int sampleCount, int length) {
        SoundUtil.clearBuffer(samples, 0, sampleCount);

        if (length < 10) {
            return samples;
        }
        // Samples per time unit; for example, 22050 samples over a length of 1000 gives a rate of
        // 22.05.
        double rate = sampleCount / (length + 0.0D);
        pitchEnvelope.reset();
        this.volumeEnvelope.reset();
        int pitchModRange = 0;
        int pitchModBase = 0;
        int pitchModPhase = 0;
        if (pitchModifier != null) {
            pitchModifier.reset();
            pitchModifierAmplitude.reset();
            // The base is added to the phase on every sample, and the range is scaled each sample
            // by the modifier step shifted right by 16.
            pitchModRange = (int) ((pitchModifier.end - pitchModifier.start) * 32.768D / rate);
            pitchModBase = (int) (pitchModifier.start * 32.768D / rate);
        }

        int volumeModRange = 0;
        int volumeModBase = 0;
        int volumeModPhase = 0;
        if (volumeMultiplier != null) {
            volumeMultiplier.reset();
            volumeMultiplierAmplitude.reset();
            volumeModRange = (int) ((volumeMultiplier.end - volumeMultiplier.start) * 32.768D / rate);
            volumeModBase = (int) (volumeMultiplier.start * 32.768D / rate);
        }
        for (int voice = 0; voice < 5; voice++) {
            if (voiceVolume[voice] != 0) {
                voiceOffset[voice] = 0;
                // Voices are shifted later by voiceDelay units; writes past sampleCount are
                // dropped below.
                voiceStart[voice] = (int) (voiceDelay[voice] * rate);
                // Maps volume 100 to 16384 and 50 to 8192; multiplying by the envelope volume and
                // shifting right by 15 later gives the amplitude.
                voiceGain[voice] = (voiceVolume[voice] << 14) / 100;
                // voicePitch scales the step exponentially, so 0 leaves it unchanged, positive
                // values raise the pitch and negative values lower it.
                voicePitchStep[voice] = (int) ((pitchEnvelope.end - pitchEnvelope.start) * 32.768D * Math.pow(1.0057929410678534D, voicePitch[voice]) / rate);
                voicePitchBase[voice] = (int) (pitchEnvelope.start * 32.768D / rate);
            }
        }

        for (int sample = 0; sample < sampleCount; sample++) {
            int pitch = pitchEnvelope.step(sampleCount);
            int volume = this.volumeEnvelope.step(sampleCount);
            if (pitchModifier != null) {
                int modulation = pitchModifier.step(sampleCount);
                // Half the vibrato output is added to pitch, and the phase is advanced only after
                // it has been used for this sample.
                pitch += oscillate(pitchModPhase, pitchModifierAmplitude.step(sampleCount), pitchModifier.waveform) >> 1;
                pitchModPhase = pitchModPhase + pitchModBase + (modulation * pitchModRange >> 16);
            }
            if (volumeMultiplier != null) {
                int modulation = volumeMultiplier.step(sampleCount);
                // Adding 32768 and shifting by 15 makes a zero oscillator output leave volume
                // unchanged; an output of 16384 gives (8192 + 32768) >> 15, which scales volume by
                // 1.25.
                volume = volume * ((oscillate(volumeModPhase, volumeMultiplierAmplitude.step(sampleCount), volumeMultiplier.waveform) >> 1) + 32768) >> 15;
                volumeModPhase = volumeModPhase + volumeModBase + (modulation * volumeModRange >> 16);
            }

            for (int voice = 0; voice < 5; voice++) {
                if (voiceVolume[voice] != 0) {
                    int position = voiceStart[voice] + sample;
                    if (position < sampleCount) {
                        samples[position] += oscillate(voiceOffset[voice], volume * voiceGain[voice] >> 15, pitchEnvelope.waveform);
                        // voiceOffset is the voice's phase, advancing only while the voice writes
                        // inside the buffer.
                        voiceOffset[voice] += ((pitch * voicePitchStep[voice]) >> 16) + voicePitchBase[voice];
                    }
                }
            }
        }
        // gating: alternately silences and passes the signal
        if (releaseEnvelope != null) {
            releaseEnvelope.reset();
            attackEnvelope.reset();
            int counter = 0;
            int unusedIndex = 0;
            boolean muted = true;
            for (int sample = 0; sample < sampleCount; sample++) {
                int releaseStep = releaseEnvelope.step(sampleCount);
                int attackStep = attackEnvelope.step(sampleCount);
                int threshold;
                if (muted) {
                    // counter grows by 256 per sample and the state flips when it reaches
                    // threshold, so a threshold of 2560 lasts 10 samples; muted starts true, so
                    // the sound begins silenced.
                    threshold = (releaseStep * (releaseEnvelope.end - releaseEnvelope.start) >> 8) + releaseEnvelope.start;
                } else {
                    threshold = (attackStep * (releaseEnvelope.end - releaseEnvelope.start) >> 8) + releaseEnvelope.start;
                }
                counter += 256;
                if (counter >= threshold) {
                    counter = 0;
                    muted = !muted;
                }
                if (muted) {
                    samples[sample] = 0;
                }
            }
        }
        if (reverbDelay > 0 && reverbMix > 0) {
            // The delay is converted to samples, and the loop runs forward in place, so samples
            // already echoed echo again, each time scaled by reverbMix percent.
            int delay = (int) (reverbDelay * rate);
            for (int sample = delay; sample < sampleCount; sample++) {
                samples[sample] += samples[sample - delay] * reverbMix / 100;
            }
        }
        if (filter.pairs[0] > 0 || filter.pairs[1] > 0) {
            filterEnvelope.reset();
            // The envelope step divided by 65536 is passed to compute, which returns the forward
            // and backward tap counts used below.
            int filterStep = filterEnvelope.step(sampleCount + 1);
            int forwardOrder = filter.compute(0, filterStep / 65536.0F);
            int backwardOrder = filter.compute(1, filterStep / 65536.0F);
            // The filter is skipped entirely when the buffer is shorter than both tap counts
            // together.
            if (sampleCount >= forwardOrder + backwardOrder) {
                int index = 0;
                int limit = backwardOrder;
                if (backwardOrder > sampleCount - forwardOrder) {
                    limit = sampleCount - forwardOrder;
                }
                // While index is below backwardOrder, only index earlier outputs exist, so the
                // backward sum stops at k < index to avoid negative indices.
                for (; index < limit; index++) {
                    // The filter works in place: reads at index or above are still raw input and
                    // reads below index are filtered output, so output at index draws on raw input
                    // up to index + forwardOrder.
                    int value = (int) ((long) samples[index + forwardOrder] * SynthFilter.forwardGain >> 16);
                    for (int k = 0; k < forwardOrder; k++) {
                        value += (int) ((long) samples[index + forwardOrder - 1 - k] * SynthFilter.coefficients[0][k] >> 16);
                    }
                    for (int k = 0; k < index; k++) {
                        value -= (int) ((long) samples[index - 1 - k] * SynthFilter.coefficients[1][k] >> 16);
                    }
                    samples[index] = value;

                    // filterStep tracks the envelope every sample, but coefficients change only at
                    // block boundaries.
                    filterStep = filterEnvelope.step(sampleCount + 1);
                }
                int unusedFlag = 1;
                int blockEnd = 128;
                // filter in blocks of 128 samples, recomputing the coefficients after each block
                while (true) {
                    // Capping blockEnd keeps every forward read below sampleCount.
                    if (blockEnd > sampleCount - forwardOrder) {
                        blockEnd = sampleCount - forwardOrder;
                    }
                    for (; index < blockEnd; index++) {
                        int value = (int) ((long) samples[index + forwardOrder] * SynthFilter.forwardGain >> 16);
                        for (int k = 0; k < forwardOrder; k++) {
                            value += (int) ((long) samples[index + forwardOrder - 1 - k] * SynthFilter.coefficients[0][k] >> 16);
                        }
                        for (int k = 0; k < backwardOrder; k++) {
                            value -= (int) ((long) samples[index - 1 - k] * SynthFilter.coefficients[1][k] >> 16);
                        }
                        samples[index] = value;
                        filterStep = filterEnvelope.step(sampleCount + 1);
                    }
                    if (index >= sampleCount - forwardOrder) {
                        // In the last forwardOrder samples the gain term is dropped and k starts
                        // high enough that reads stay in range; with sampleCount 1000,
                        // forwardOrder 4 and index 998, k runs from 2, reading samples 999 and
                        // 998.
                        for (; index < sampleCount; index++) {
                            int value = 0;
                            for (int k = index + forwardOrder - sampleCount; k < forwardOrder; k++) {
                                value += (int) ((long) samples[index + forwardOrder - 1 - k] * SynthFilter.coefficients[0][k] >> 16);
                            }
                            for (int k = 0; k < backwardOrder; k++) {
                                value -= (int) ((long) samples[index - 1 - k] * SynthFilter.coefficients[1][k] >> 16);
                            }
                            samples[index] = value;
                            filterEnvelope.step(sampleCount + 1);
                        }
                        break;
                    }
                    // Recomputing may change both tap counts for the next block.
                    forwardOrder = filter.compute(0, filterStep / 65536.0F);
                    backwardOrder = filter.compute(1, filterStep / 65536.0F);

                    blockEnd += 128;
                }
            }
        }

        // Clamps each sample to the signed 16-bit range.
        for (int sample = 0; sample < sampleCount; sample++) {
            if (samples[sample] < -32768) {
                samples[sample] = -32768;
            }
            if (samples[sample] > 32767) {
                samples[sample] = 32767;
            }
        }
        return samples;
    }

    /**
     * The phase repeats every 32768 units; waveform 1 is a square, 2 a sine, 3 a sawtooth, 4 noise
     * that holds each value for 2607 phase units, and any other value gives silence.
     */
    final int oscillate(int phase, int amplitude, int waveform) {
        if (waveform == 1) {
            return (phase & 0x7fff) < 16384 ? amplitude : -amplitude;
        }
        if (waveform == 2) {
            return sineTable[phase & 0x7fff] * amplitude >> 14;
        }
        if (waveform == 3) {
            // The sawtooth rises from -amplitude at phase 0 through 0 at 16384 to just under
            // +amplitude at 32767.
            return ((amplitude * (phase & 0x7fff)) >> 14) - amplitude;
        }
        return waveform == 4 ? amplitude * noiseTable[phase / 2607 & 0x7fff] : 0;
    }

    /**
     * Reads in a fixed order: pitch and volume envelopes, three optional envelope pairs, voices,
     * echo settings, two unsigned shorts, then the filter.
     */
    final void decode(Buffer buffer) {
        pitchEnvelope = new SoundEnvelope();
        pitchEnvelope.decode(buffer);
        this.volumeEnvelope = new SoundEnvelope();
        this.volumeEnvelope.decode(buffer);
        if (buffer.readUnsignedByte() != 0) {
            // A nonzero byte is the first byte of the envelope's own data, so the position is
            // moved back to reread it; a zero byte is consumed as the absent marker.
            buffer.pos--;
            this.pitchModifier = new SoundEnvelope();
            this.pitchModifier.decode(buffer);
            this.pitchModifierAmplitude = new SoundEnvelope();
            this.pitchModifierAmplitude.decode(buffer);
        }
        if (buffer.readUnsignedByte() != 0) {
            buffer.pos--;
            this.volumeMultiplier = new SoundEnvelope();
            this.volumeMultiplier.decode(buffer);
            this.volumeMultiplierAmplitude = new SoundEnvelope();
            this.volumeMultiplierAmplitude.decode(buffer);
        }
        if (buffer.readUnsignedByte() != 0) {
            buffer.pos--;
            this.releaseEnvelope = new SoundEnvelope();
            this.releaseEnvelope.decode(buffer);
            this.attackEnvelope = new SoundEnvelope();
            this.attackEnvelope.decode(buffer);
        }

        // A zero volume ends the voice list; voices not read keep volume 0 and are skipped by
        // generate.
        for (int i = 0; i < 10; i++) {
            int value = buffer.readSmart();
            if (value == 0) {
                break;
            }

            this.voiceVolume[i] = value;

            // Pitch is read signed, while volume and delay are read unsigned.
            this.voicePitch[i] = buffer.readSignedSmart();
            this.voiceDelay[i] = buffer.readSmart();
        }
        this.reverbDelay = buffer.readSmart();
        this.reverbMix = buffer.readSmart();

        this.duration = buffer.readUnsignedShort();
        this.offset = buffer.readUnsignedShort();
        // The filter and its envelope are always created here, which generate relies on when it
        // reads filter.pairs.
        this.filter = new SynthFilter();
        this.filterEnvelope = new SoundEnvelope();

        this.filter.decode(buffer, this.filterEnvelope);
    }
}
