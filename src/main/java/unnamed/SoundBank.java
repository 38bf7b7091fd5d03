package unnamed;

import java.io.ByteArrayInputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Makes the samples of a song for the music stream: the software synthesizer of javax.sound.midi,
 * reached through javax.sound.sampled's reader of MIDI files, plays the song's MIDI file with its
 * own instruments. The first time, loading those instruments takes a while, so {@link #open} does
 * its work on a thread of its own. The instruments are the synthesizer's: the client's effect and
 * sample archives, handed in where the bank is made, are not read.
 */
final class SoundBank {

    private Thread thread;
    private volatile AudioInputStream stream;
    private volatile Exception failure;

    SoundBank(Archive effects, Archive samples) {
    }

    /**
     * The samples of the MIDI file at the rate, or null while they are being made (the first call
     * starts that); throws what making them failed with.
     */
    synchronized AudioInputStream open(byte[] midi, int rate) throws Exception {
        // Only the first call's midi and rate are rendered. Later calls poll that render until its
        // samples are handed out.
        if (thread == null) {
            thread = new Thread(() -> {
                try {
                    stream = render(midi, rate);
                } catch (Exception e) {
                    failure = e;
                }
            }, "Music");
            // The thread is a daemon, so a slow render does not keep the JVM from exiting.
            thread.setDaemon(true);
            thread.start();
        }
        if (failure != null) {
            throw failure;
        }
        AudioInputStream result = stream;
        if (result != null) {
            // Handing the samples out resets the bank. Each stream is returned once, and the next
            // call starts a new render.
            thread = null;
            stream = null;
        }
        return result;
    }

    /**
     * The samples of a MIDI file at the rate: 16-bit signed, two channels in stereo, one in mono.
     */
    static AudioInputStream render(byte[] midi, int rate) throws Exception {
        AudioInputStream song = AudioSystem.getAudioInputStream(new ByteArrayInputStream(midi));
        // The last argument gives little-endian samples, which SoundChannel.mixBlock reads low
        // byte first. In stereo, one frame is 4 bytes.
        return AudioSystem.getAudioInputStream(new AudioFormat(rate, 16, SoundUtil.stereo ? 2 : 1, true, false), song);
    }
}
