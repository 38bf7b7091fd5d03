package unnamed;

/**
 * Plays a {@link RawSound} into the mix: at a rate in percent of the sound's own (100 plays it as
 * it is), at a volume (0 to 127), repeating its loop range (start to end) as many more times as set
 * ({@code -1}: until stopped); it leaves its mixer when it reaches the sound's end.
 */
public class RawSoundStream extends PcmStream {

    /** The read position in the sound's samples, 8 fractional bits. */
    private int cursor;
    private final int step;
    private final int volume;
    private int loops;

    private RawSoundStream(RawSound sound, int rate, int volume) {
        this.source = sound;
        // Samples per output sample in 8.8 fixed point: rate 100 gives 256 (one each), 50 gives
        // 128; the division truncates.
        this.step = (rate << 8) / 100;
        this.volume = volume;
    }

    public static RawSoundStream create(RawSound sound, int rate, int volume) {
        return new RawSoundStream(sound, rate, volume);
    }

    public void setNumLoops(int loops) {
        this.loops = loops;
    }

    @Override
    public PcmStream firstSubStream() {
        return null;
    }

    @Override
    public PcmStream nextSubStream() {
        return null;
    }

    @Override
    protected int sampleCount() {
        return 1;
    }

    @Override
    protected void mixBlock(int[] samples, int offset, int count) {
        RawSound sound = (RawSound) source;
        int channels = SoundUtil.stereo ? 2 : 1;
        for (int i = offset * channels; i < (offset + count) * channels; i += channels) {
            // Checked before each read, so the cursor has wrapped or the stream has ended before
            // data[cursor >> 8] is read.
            if (!advance(0)) {
                return;
            }
            // 8-bit sample to 16-bit at the volume: 127 * 127 * 2 stays inside the 16-bit range
            int value = sound.data[cursor >> 8] * volume << 1;
            samples[i] += value;
            if (channels == 2) {
                samples[i + 1] += value;
            }
            cursor += step;
        }
    }

    @Override
    protected void skip(int count) {
        // Skips whole output samples, with the same looping and end handling as playing.
        advance(count * step);
    }

    /**
     * Moves the cursor on by {@code distance}, back over the loop range while loops remain; false,
     * and out of the mixer, once the sound has ended.
     */
    private boolean advance(int distance) {
        RawSound sound = (RawSound) source;
        cursor += distance;
        int loopStart = sound.start << 8;
        int loopEnd = sound.end << 8;
        // A loop range needs start < end, and -1 never counts down. This is a while because one
        // skip can pass the loop end more than once.
        while (loops != 0 && sound.start < sound.end && cursor >= loopEnd) {
            cursor -= loopEnd - loopStart;
            if (loops > 0) {
                loops--;
            }
        }
        if (cursor >= sound.data.length << 8) {
            remove();
            return false;
        }
        return true;
    }
}
