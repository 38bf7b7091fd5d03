package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

/**
 * Makes players that write to the sound device's line (javax.sound.sampled): 16-bit signed samples
 * at the client's rate, two channels in stereo. On a machine with no such line they write to
 * {@link StandInAudioLine}, which takes the samples.
 */
public class DefaultSoundPlayer implements SoundPlayer {

    @Override
    public SoundTask createTask() {
        return new LineTask();
    }

    static final class LineTask extends SoundTask {

        AudioFormat format;
        SourceDataLine line;
        private byte[] bytes;
        private int frameSize;

        @Override
        public void init() {
            int channels = SoundUtil.stereo ? 2 : 1;
            // Signed and little-endian (bigEndian false), which matches the low-byte-first packing
            // in write().
            format = new AudioFormat(SoundUtil.sampleRate, 16, channels, true, false);
            // Two bytes per sample per channel: 4 bytes a frame in stereo, 2 in mono.
            frameSize = channels * 2;
            // Room for 256 frames, so buffer may hold at most 256 frames of samples (512 entries
            // in stereo), two bytes each.
            bytes = new byte[256 * frameSize];
        }

        /**
         * Opens the line with room for {@code capacity} frames.
         */
        @Override
        public void open(int capacity) throws Exception {
            DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
            line = AudioSystem.isLineSupported(info) ? (SourceDataLine) AudioSystem.getLine(info) : new StandInAudioLine();
            // The line's buffer size is in bytes, so the frame count is scaled by frameSize.
            line.open(format, capacity * frameSize);
            line.start();
        }

        /**
         * The frames written and not played yet.
         */
        @Override
        protected int position() {
            // Both sizes are in bytes. For example, a 4096-byte buffer with 1024 free in stereo
            // leaves (4096 - 1024) / 4 = 768 frames pending.
            return (line.getBufferSize() - line.available()) / frameSize;
        }

        @Override
        protected void write() {
            for (int i = 0; i < buffer.length; i++) {
                // Clamps to the 16-bit range so the byte packing keeps the sign instead of
                // wrapping.
                int sample = Math.max(-32768, Math.min(32767, buffer[i]));
                bytes[i * 2] = (byte) sample;
                bytes[i * 2 + 1] = (byte) (sample >> 8);
            }
            // Two bytes are written for each sample.
            line.write(bytes, 0, buffer.length * 2);
        }

        @Override
        protected void close() {
            // The null check lets close run before open, or run twice.
            if (line != null) {
                line.close();
                line = null;
            }
        }

        /**
         * Drops what is written and not played yet, so that what is mixed next is heard at once.
         */
        @Override
        protected void flushPending() {
            line.flush();
        }
    }
}
