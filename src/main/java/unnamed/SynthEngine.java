/*
 * Renders one synthesized sound into a static sample buffer and returns that buffer. load reads,
 * in a fixed order from a Buffer, pitch and volume envelopes, optional vibrato, tremolo and gate
 * envelope pairs, up to five voices, echo settings, two timing values and a filter. synthesize
 * resets the envelopes and sums each active voice's waveform into the buffer. It then applies
 * gating, echo and filtering, and clamps every sample to the 16-bit range. init must run first,
 * and the tables and buffer it fills are static and shared by all instances, so each synthesize
 * call overwrites the array returned by the previous one.
 */
package unnamed;

final class SynthEngine
{

	private SoundEnvelope pitchEnvelope;
	private SoundEnvelope volumeEnvelope;
	private SoundEnvelope vibratoRate;
	private SoundEnvelope vibratoDepth;
	private SoundEnvelope tremoloRate;
	private SoundEnvelope tremoloDepth;
	private SoundEnvelope gateRelease;
	private SoundEnvelope gateAttack;
	/**
	 * Index ch is one voice; a volume of zero marks the voice as inactive, and synthesize skips
	 * it.
	 */
	private final int[] channelVolume = new int[5];
	private final int[] channelPitch = new int[5];
	private final int[] channelDelay = new int[5];
	private int echoDelay;
	/**
	 * Percentage of the earlier sample that the echo adds back.
	 */
	private int echoFeedback = 100;
	private SynthFilter filter;
	private SoundEnvelope filterEnvelope;
	int duration = 500;
	int offset;
	private static int[] outputBuffer;
	private static int[] noiseTable;
	private static int[] sineTable;
	/**
	 * Per-voice working state for synthesize, set at its start for each voice whose volume is
	 * nonzero.
	 */
	private static final int[] channelPhase = new int[5];
	private static final int[] channelStart = new int[5];
	private static final int[] channelGain = new int[5];
	private static final int[] channelStep = new int[5];
	private static final int[] channelRate = new int[5];

	public SynthEngine() {
	}

	public static void init() {
		// 32768 entries, so a phase masked with 0x7fff in waveSample always indexes inside the
		// table.
		noiseTable = new int[32768];
		for (int index = 0; index < 32768; index++)
			if (Math.random() > 0.5)
				noiseTable[index] = 1;
			else
				noiseTable[index] = -1;
		sineTable = new int[32768];
		for (int index = 0; index < 32768; index++)
			sineTable[index] = (int) (Math.sin(index / 5215.1903) * 16384D);
		// Its length caps the count passed to synthesize.
		outputBuffer = new int[220500];
	}

    public int[] synthesize(int count, int rate) {
        if (count > outputBuffer.length) count = outputBuffer.length;
        // The buffer is zeroed first because voices and echo add into it.
        for (int index = 0; index < count; index++) outputBuffer[index] = 0;
        // A rate below 10 yields the zeroed buffer, which is silence.
        if (rate < 10) return outputBuffer;
        // Samples per unit of rate; with count 22050 and rate 500 it is 44.1, so a voice delay of
        // 100 starts at sample 4410.
        double ratio = count / (rate + 0.0);
        pitchEnvelope.reset();
        volumeEnvelope.reset();
        int coefA = 0, coefB = 0, accA = 0;
        // Dividing by ratio turns the envelope's start and end into per-sample phase increments;
        // coefA is scaled by each step's envelope value, and coefB is added as a fixed base.
        if (vibratoRate != null) { vibratoRate.reset(); vibratoDepth.reset(); coefA = (int)((vibratoRate.end - vibratoRate.start) * 32.768 / ratio); coefB = (int)(vibratoRate.start * 32.768 / ratio); }
        int coefC = 0, coefD = 0, accB = 0;
        if (tremoloRate != null) { tremoloRate.reset(); tremoloDepth.reset(); coefC = (int)((tremoloRate.end - tremoloRate.start) * 32.768 / ratio); coefD = (int)(tremoloRate.start * 32.768 / ratio); }
        for (int ch = 0; ch < 5; ch++) {
            if (channelVolume[ch] != 0) {
                channelPhase[ch] = 0;
                channelStart[ch] = (int)(channelDelay[ch] * ratio);
                // Volume is scaled so that 100 maps to 16384; for example, 50 gives 8192.
                channelGain[ch] = (channelVolume[ch] << 14) / 100;
                // Positive channelPitch makes this power exceed 1 and raises the voice's
                // frequency, while negative values lower it.
                channelStep[ch] = (int)((pitchEnvelope.end - pitchEnvelope.start) * 32.768 * Math.pow(1.0057929410678534, channelPitch[ch]) / ratio);
                channelRate[ch] = (int)(pitchEnvelope.start * 32.768 / ratio);
            }
        }
        for (int n = 0; n < count; n++) {
            int pitch = pitchEnvelope.step(count);
            int amp = this.volumeEnvelope.step(count);
            if (this.vibratoRate != null) {
                int rateValue = vibratoRate.step(count);
                // Half of the vibrato waveform sample shifts the pitch; accA is the vibrato phase.
                pitch += waveSample(vibratoDepth.step(count), accA, vibratoRate.waveform) >> 1;
                accA += (rateValue * coefA >> 16) + coefB;
            }
            if (this.tremoloRate != null) {
                int rateValue = tremoloRate.step(count);
                // Adding 32768 and shifting by 15 leaves amp unchanged when the tremolo sample is
                // 0, and a tremolo sample of +65534 roughly doubles it.
                amp = amp * ((waveSample(tremoloDepth.step(count), accB, tremoloRate.waveform) >> 1) + 32768) >> 15;
                accB += (rateValue * coefC >> 16) + coefD;
            }
            for (int c = 0; c < 5; c++) {
                if (channelVolume[c] != 0) {
                    int pos = n + channelStart[c];
                    // A delayed voice is cut off at count, and its phase advances only from the
                    // sample where it starts.
                    if (pos < count) {
                        outputBuffer[pos] += waveSample(amp * channelGain[c] >> 15, channelPhase[c], pitchEnvelope.waveform);
                        channelPhase[c] += (pitch * channelStep[c] >> 16) + channelRate[c];
                    }
                }
            }
        }
        // gate: alternately mutes and passes the output, with periods taken from the gate envelopes
        if (gateRelease != null) {
            gateRelease.reset();
            gateAttack.reset();
            int counter = 0;
            // The gate starts muted, so the output is silent until the first threshold is crossed.
            int muted = 1;
            for (int n = 0; n < count; n++) {
                int releaseValue = gateRelease.step(count);
                int attackValue = gateAttack.step(count);
                int threshold;
                if (muted != 0) {
                    // Both branches interpolate between gateRelease's start and end; the muted
                    // phase uses the release value and the open phase uses the attack value.
                    threshold = gateRelease.start + ((gateRelease.end - gateRelease.start) * releaseValue >> 8);
                } else {
                    threshold = gateRelease.start + ((gateRelease.end - gateRelease.start) * attackValue >> 8);
                }
                // The counter gains 256 per sample, so a threshold of 2560 toggles the gate after
                // 10 samples.
                counter += 256;
                if (counter >= threshold) {
                    counter = 0;
                    muted = muted == 0 ? 1 : 0;
                }
                if (muted != 0) outputBuffer[n] = 0;
            }
        }
        if (echoDelay > 0 && echoFeedback > 0) {
            int n = (int)(echoDelay * ratio);
            // The loop works in place in ascending order, so echoes echo again; with a feedback of
            // 50, sample k gets half of k-n, which already held half of k-2n.
            for (int k = n; k < count; k++) outputBuffer[k] += outputBuffer[k - n] * echoFeedback / 100;
        }
        // filter, with coefficients recomputed every 128 samples
        if (filter.pairs[0] > 0 || filter.pairs[1] > 0) {
            filterEnvelope.reset();
            int envValue = filterEnvelope.step(count + 1);
            // compute fills SynthFilter's static coefficient arrays for the forward set (0) and
            // the back set (1) and returns each order.
            int forwardOrder = filter.compute(0, envValue / 65536.0F);
            int backOrder = filter.compute(1, envValue / 65536.0F);
            // A buffer shorter than both orders combined is left unfiltered.
            if (count >= forwardOrder + backOrder) {
                int n = 0;
                int limit = backOrder;
                if (limit > count - forwardOrder) limit = count - forwardOrder;
                // Fewer than backOrder filtered outputs exist yet, so only the n available ones
                // are fed back.
                for (; n < limit; n++) {
                    // Filtering is in place: inputs are read ahead of n and are still raw, while
                    // feedback terms read outputs already written.
                    int sample = (int)((long) outputBuffer[n + forwardOrder] * SynthFilter.forwardGain >> 16);
                    for (int k = 0; k < forwardOrder; k++) sample += (int)((long) outputBuffer[n + forwardOrder - 1 - k] * SynthFilter.coefficients[0][k] >> 16);
                    for (int k = 0; k < n; k++) sample -= (int)((long) outputBuffer[n - 1 - k] * SynthFilter.coefficients[1][k] >> 16);
                    outputBuffer[n] = sample;
                    envValue = filterEnvelope.step(count + 1);
                }
                int blockSize = 128;
                int blockEnd = blockSize;
                while (true) {
                    if (blockEnd > count - forwardOrder) blockEnd = count - forwardOrder;
                    for (; n < blockEnd; n++) {
                        int sample = (int)((long) outputBuffer[n + forwardOrder] * SynthFilter.forwardGain >> 16);
                        for (int k = 0; k < forwardOrder; k++) sample += (int)((long) outputBuffer[n + forwardOrder - 1 - k] * SynthFilter.coefficients[0][k] >> 16);
                        for (int k = 0; k < backOrder; k++) sample -= (int)((long) outputBuffer[n - 1 - k] * SynthFilter.coefficients[1][k] >> 16);
                        outputBuffer[n] = sample;
                        envValue = filterEnvelope.step(count + 1);
                    }
                    // Near the end fewer than forwardOrder raw inputs remain, so k starts past the
                    // missing ones and the term at n+forwardOrder is dropped.
                    if (n >= count - forwardOrder) {
                        for (; n < count; n++) {
                            int sample = 0;
                            for (int k = n + forwardOrder - count; k < forwardOrder; k++) sample += (int)((long) outputBuffer[n + forwardOrder - 1 - k] * SynthFilter.coefficients[0][k] >> 16);
                            for (int k = 0; k < backOrder; k++) sample -= (int)((long) outputBuffer[n - 1 - k] * SynthFilter.coefficients[1][k] >> 16);
                            outputBuffer[n] = sample;
                        }
                        break;
                    }
                    // The coefficients are recomputed from the latest envelope value before each
                    // following block of 128 samples.
                    forwardOrder = filter.compute(0, envValue / 65536.0F);
                    backOrder = filter.compute(1, envValue / 65536.0F);
                    blockEnd += blockSize;
                }
            }
        }
        for (int n = 0; n < count; n++) {
            // Clamps every sample to the signed 16-bit range.
            if (outputBuffer[n] < -32768) outputBuffer[n] = -32768;
            if (outputBuffer[n] > 32767) outputBuffer[n] = 32767;
        }
        return outputBuffer;
    }

    /**
     * Shape 1 is a square wave, 2 a sine, 3 a sawtooth from -amplitude toward +amplitude, and 4
     * ±amplitude noise; any other value gives silence. The phase wraps through its low 15 bits.
     */
    private int waveSample(int amplitude, int phase, int shape) {
        if (shape == 1) { if ((phase & 0x7fff) < 16384) return amplitude; else return -amplitude; }
        else if (shape == 2) return sineTable[phase & 0x7fff] * amplitude >> 14;
        else if (shape == 3) return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
        else if (shape == 4) return noiseTable[phase / 2607 & 0x7fff] * amplitude;
        else return 0;
    }

    public void load(Buffer stream) {
        pitchEnvelope = new SoundEnvelope();
        pitchEnvelope.decode(stream);
        volumeEnvelope = new SoundEnvelope();
        volumeEnvelope.decode(stream);
        // A nonzero byte marks an optional envelope pair; stepping pos back lets decode read that
        // byte as part of the first envelope.
        if (stream.readUnsignedByte() != 0) {
            stream.pos--;
            vibratoRate = new SoundEnvelope();
            vibratoRate.decode(stream);
            vibratoDepth = new SoundEnvelope();
            vibratoDepth.decode(stream);
        }
        if (stream.readUnsignedByte() != 0) {
            stream.pos--;
            tremoloRate = new SoundEnvelope();
            tremoloRate.decode(stream);
            tremoloDepth = new SoundEnvelope();
            tremoloDepth.decode(stream);
        }
        if (stream.readUnsignedByte() != 0) {
            stream.pos--;
            gateRelease = new SoundEnvelope();
            gateRelease.decode(stream);
            gateAttack = new SoundEnvelope();
            gateAttack.decode(stream);
        }
        // At most 10 voice records are read, and a zero volume ends the list; records past the
        // fifth are consumed but dropped.
        for (int ch = 0; ch < 10; ch++) {
            int vol = stream.readSmart();
            if (vol == 0) break;
            int pitch = stream.readSignedSmart();
            int delay = stream.readSmart();
            if (ch < channelVolume.length) {
                channelVolume[ch] = vol;
                channelPitch[ch] = pitch;
                channelDelay[ch] = delay;
            }
        }
        echoDelay = stream.readSmart();
        echoFeedback = stream.readSmart();
        // Both values are read as unsigned shorts and are visible to the rest of the package.
        duration = stream.readUnsignedShort();
        offset = stream.readUnsignedShort();
        filter = new SynthFilter();
        filterEnvelope = new SoundEnvelope();
        // decode reads the filter and fills filterEnvelope from the same stream.
        filter.decode(stream, filterEnvelope);
    }

}
