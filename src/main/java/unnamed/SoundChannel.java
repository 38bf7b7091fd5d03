package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.sound.sampled.AudioInputStream;

/**
 * The music stream, mixed by the music player: it plays a song ({@link MusicPatch}) from the
 * samples that a {@link SoundBank} made of it, at a volume (0 to 255) that the fades move, once or
 * over and over. A MIDI channel can be given a bank ({@link #configure}), selected at the song's
 * start before the song's own events.
 */
public class SoundChannel extends PcmStream {

    /**
     * This holds a MIDI bank for each channel 0 to 15. A value of -1, set in the constructor,
     * leaves the channel's bank to the song.
     */
    private final int[] banks = new int[16];
    private int volume = 255;
    private int rate;
    private MusicPatch preparedSong;
    private byte[] preparedMidi;
    private AudioInputStream prepared;
    private byte[] trackMidi;
    private AudioInputStream track;
    /** The song's length in frames, where a looping track starts over (the samples run on past it). */
    private long trackFrames;
    private long preparedFrames;
    private long framesRead;
    private boolean looping;
    private byte[] bytes = new byte[0];

    public SoundChannel() {
        Arrays.fill(banks, -1);
    }

    public synchronized void configure(int channel, int bank) {
        // This applies to songs made ready after the call; a song already prepared keeps the banks
        // it was built with.
        banks[channel] = bank;
    }

    /**
     * True once the bank has made the song's samples at the rate; the first call for a song starts
     * making them. The patch archive is not read: the bank's synthesizer has the instruments.
     */
    public synchronized boolean isReady(MusicPatch song, Archive patches, SoundBank bank, int rate) throws Exception {
        // For a new song, the MIDI is rebuilt with the bank selects in a track ahead of the song's
        // own tracks, all at tick 0.
        if (preparedSong != song) {
            Sequence sequence = MidiSystem.getSequence(new ByteArrayInputStream(song.data));
            Sequence withBanks = new Sequence(sequence.getDivisionType(), sequence.getResolution());
            Track first = withBanks.createTrack();
            for (int channel = 0; channel < 16; channel++) {
                if (banks[channel] >= 0) {
                    // Bank select is split over two controllers: controller 0 takes the high 7
                    // bits and controller 32 the low 7. For example, bank 300 sends 2 and 44.
                    first.add(new MidiEvent(new ShortMessage(ShortMessage.CONTROL_CHANGE, channel, 0, banks[channel] >> 7), 0));
                    first.add(new MidiEvent(new ShortMessage(ShortMessage.CONTROL_CHANGE, channel, 32, banks[channel] & 127), 0));
                }
            }
            for (Track track : sequence.getTracks()) {
                Track copy = withBanks.createTrack();
                for (int i = 0; i < track.size(); i++) {
                    copy.add(track.get(i));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // MIDI file type 1 holds several tracks played together, which the separate bank track
            // needs.
            MidiSystem.write(withBanks, 1, out);
            // Drops any samples made ready for the previous song.
            removeAll();
            preparedSong = song;
            preparedMidi = out.toByteArray();
            // This is the song's length in frames at the rate. For example, 2,000,000 microseconds
            // at 22050 Hz gives 44100 frames.
            preparedFrames = sequence.getMicrosecondLength() * rate / 1000000L;
            this.rate = rate;
        }
        if (prepared == null) {
            // The bank is polled on each call until its render finishes.
            prepared = bank.open(preparedMidi, rate);
        }
        return prepared != null;
    }

    /**
     * Plays the song that {@link #isReady} made ready, from its start.
     */
    public synchronized void setTrack(MusicPatch song, boolean loop) {
        // Only the song isReady last made ready is played, and only once its samples exist;
        // otherwise nothing changes.
        if (song != preparedSong || prepared == null) {
            return;
        }
        clear();
        track = prepared;
        trackMidi = preparedMidi;
        trackFrames = preparedFrames;
        framesRead = 0L;
        looping = loop;
        // The samples now belong to the track. Clearing these fields keeps removeAll from closing
        // them.
        prepared = null;
        preparedSong = null;
    }

    public synchronized void setPcmStreamVolume(int volume) {
        this.volume = volume;
    }

    /** The volume, which the fades step down. */
    public synchronized int getPcmStreamVolume() {
        return volume;
    }

    public synchronized boolean isActive() {
        return track != null;
    }

    /** Stops the track. */
    public synchronized void clear() {
        close(track);
        track = null;
    }

    /** Stops the track and puts the volume back to full. */
    public synchronized void clearAll() {
        clear();
        volume = 255;
    }

    /** Drops a song made ready but not played. */
    public synchronized void removeAll() {
        close(prepared);
        prepared = null;
        preparedSong = null;
        preparedMidi = null;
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
    protected synchronized void mixBlock(int[] samples, int offset, int count) {
        int channels = SoundUtil.stereo ? 2 : 1;
        // Samples are 16-bit, so the byte count is frames times channels times 2. For example, 256
        // stereo frames read 1024 bytes.
        int read = read(count * channels * 2);
        for (int i = 0; i + 1 < read; i += 2) {
            // The low byte comes first, and the cast to short restores the sign. For example,
            // bytes 0x00 and 0x80 give -32768.
            int sample = (short) (bytes[i] & 0xff | bytes[i + 1] << 8);
            // The offset counts frames, so the index scales by channels. Volume 255 leaves a
            // sample at 255/256 of its level.
            samples[offset * channels + i / 2] += sample * volume >> 8;
        }
    }

    @Override
    protected synchronized void skip(int count) {
        // The bytes are read and dropped so that the track keeps time with the mixer.
        read(count * (SoundUtil.stereo ? 2 : 1) * 2);
    }

    /**
     * Reads up to {@code length} bytes of the track into {@link #bytes}: a looping track starts
     * over at the song's end, any other one ends at the end of its samples.
     */
    private int read(int length) {
        if (bytes.length < length) {
            bytes = new byte[length];
        }
        int frameSize = (SoundUtil.stereo ? 2 : 1) * 2;
        int done = 0;
        try {
            while (track != null && done < length) {
                int wanted = length - done;
                if (looping) {
                    // A looping track reads no further than the song's length, because its samples
                    // run on past it.
                    wanted = (int) Math.min(wanted, (trackFrames - framesRead) * frameSize);
                }
                // A wanted count of 0 means the song's end was reached, so it is handled as the
                // end of the stream.
                int read = wanted > 0 ? track.read(bytes, done, wanted) : -1;
                if (read > 0) {
                    done += read;
                    framesRead += read / frameSize;
                } else if (read == 0) {
                    // When nothing is available now, this returns what was read instead of
                    // spinning.
                    break;
                } else {
                    close(track);
                    // A looping track starts over by rendering the song again. A song of zero
                    // length ends instead, since it would loop without reading anything.
                    track = looping && trackFrames > 0 ? SoundBank.render(trackMidi, rate) : null;
                    framesRead = 0L;
                }
            }
        } catch (Exception e) {
            // Any failure ends the track, but the bytes already read are still mixed.
            e.printStackTrace();
            close(track);
            track = null;
        }
        return done;
    }

    private static void close(AudioInputStream stream) {
        // A failure to close is ignored because the stream is being dropped anyway.
        if (stream != null) {
            try {
                stream.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
