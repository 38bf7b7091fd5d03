package unnamed;

/**
 * Reads a standard MIDI file track by track, in time order across the tracks. Each track keeps its
 * read position (-1 once it has ended), the time of its next event in ticks ({@link #trackTimes})
 * and its running status. A reader moves to a track ({@link #init}), reads the delta time before its
 * next event ({@link #start}) or the event itself ({@link #next}), and keeps the position
 * ({@link #mark}).
 */
final class PatchSequencer {

    /**
     * 500000 microseconds per quarter note, which is 120 beats per minute, the standard MIDI
     * default.
     */
    private static final int DEFAULT_TEMPO = 500000;

    Buffer buffer;
    /** Ticks per quarter note. */
    int rate;
    int[] trackTimes;
    private int[] trackStarts;
    private int[] trackPositions;
    private int[] runningStatus;
    /** Microseconds per quarter note, and the time and tick of its last change. */
    private int tempo;
    private long tempoTime;
    private int tempoTick;

    PatchSequencer() {
    }

    PatchSequencer(byte[] data) {
        load(data);
    }

    /**
     * Reads the header ("MThd": format, track count, ticks per quarter note) and finds the start of
     * each "MTrk" chunk.
     */
    void load(byte[] data) {
        buffer = new Buffer(data);
        // Skips "MThd" and its length (4 + 4 bytes) and the format (2 bytes).
        buffer.pos = 10;
        int tracks = buffer.readUnsignedShort();
        rate = buffer.readUnsignedShort();
        trackStarts = new int[tracks];
        for (int track = 0; track < tracks; ) {
            int type = buffer.readInt();
            int length = buffer.readInt();
            // Only "MTrk" chunks are counted as tracks; other chunks are passed over by their
            // length.
            if (type == 0x4d54726b) {
                trackStarts[track++] = buffer.pos;
            }
            buffer.pos += length;
        }
        // A copy, so rewind can still find each track's start.
        trackPositions = trackStarts.clone();
        trackTimes = new int[tracks];
        runningStatus = new int[tracks];
        tempo = DEFAULT_TEMPO;
        tempoTime = 0L;
        tempoTick = 0;
    }

    int trackCount() {
        return trackPositions.length;
    }

    void init(int track) {
        buffer.pos = trackPositions[track];
    }

    void mark(int track) {
        trackPositions[track] = buffer.pos;
    }

    /** Reads the delta time before the track's next event. */
    void start(int track) {
        // Adds the delta, so trackTimes holds the absolute tick of the next event.
        trackTimes[track] += buffer.skipSection();
    }

    /** Ends the current track (its position becomes -1 at the next {@link #mark}). */
    void markDone() {
        // mark stores this -1, after which nextTrack and isDone pass over the track.
        buffer.pos = -1;
    }

    /** True when the current track has ended. */
    boolean isTrackEnded() {
        return buffer.pos < 0;
    }

    boolean isDone() {
        for (int position : trackPositions) {
            if (position >= 0) {
                return false;
            }
        }
        return true;
    }

    boolean hasPayload() {
        return buffer != null;
    }

    /** Drops the file. */
    void flush() {
        buffer = null;
        // After this, hasPayload is false and the track methods fail until load is called.
        trackStarts = trackPositions = trackTimes = runningStatus = null;
    }

    /** The track whose next event comes first; -1 when every track has ended. */
    int nextTrack() {
        int next = -1;
        for (int track = 0; track < trackPositions.length; track++) {
            // Strict < means ties go to the lowest track index.
            if (trackPositions[track] >= 0 && (next == -1 || trackTimes[track] < trackTimes[next])) {
                next = track;
            }
        }
        return next;
    }

    /**
     * Reads the track's next event: a channel message packed as status | data1 << 8 | data2 << 16;
     * 1 for the end of the track, 2 for a tempo change (applied here), 0 for other meta events and
     * system-exclusive data (skipped).
     */
    int next(int track) {
        int status = buffer.payload[buffer.pos] & 0xff;
        // A data byte here means running status. pos is not advanced, so this byte is then read as
        // data1.
        if (status < 0x80) {
            status = runningStatus[track];
        } else {
            buffer.pos++;
            // Only channel statuses (0x80-0xef) set the running status; meta and system-exclusive
            // events do not.
            if (status < 0xf0) {
                runningStatus[track] = status;
            }
        }
        if (status == 0xff) {
            int type = buffer.readUnsignedByte();
            int length = buffer.skipSection();
            // end is computed first, so any meta bytes left unread are skipped whatever the type.
            int end = buffer.pos + length;
            int result = 0;
            if (type == 0x2f) {
                result = 1;
            } else if (type == 0x51) {
                // Must run before tempo changes, so the time up to this tick uses the old tempo.
                tempoTime = timeOf(trackTimes[track]);
                tempoTick = trackTimes[track];
                tempo = buffer.readMedium();
                result = 2;
            }
            buffer.pos = end;
            return result;
        }
        if (status == 0xf0 || status == 0xf7) {
            int length = buffer.skipSection();
            buffer.pos += length;
            return 0;
        }
        int message = status | buffer.readUnsignedByte() << 8;
        // program change (0xc0) and channel pressure (0xd0) have one data byte, the others two
        if ((status & 0xe0) != 0xc0) {
            message |= buffer.readUnsignedByte() << 16;
        }
        return message;
    }

    /**
     * The time of a tick in microseconds times the ticks per quarter note, across the tempo
     * changes read so far: dividing by {@code rate * 1000} gives milliseconds.
     */
    long timeOf(int tick) {
        // Holds only for ticks at or after tempoTick. For example, at tempo 500000 and rate 480,
        // tick 960 gives 480000000; divided by 480000 that is 1000 ms.
        return tempoTime + (long) (tick - tempoTick) * tempo;
    }

    /** Starts every track over, the first tick at {@code time}, each with its first delta read. */
    void rewind(long time) {
        // Each pass starts from the default tempo, since tempo changes are read again.
        tempo = DEFAULT_TEMPO;
        tempoTime = time;
        tempoTick = 0;
        for (int track = 0; track < trackStarts.length; track++) {
            trackTimes[track] = 0;
            runningStatus[track] = 0;
            buffer.pos = trackStarts[track];
            start(track);
            // Stored after the first delta, so next reads an event.
            trackPositions[track] = buffer.pos;
        }
    }
}
