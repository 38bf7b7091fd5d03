/*
 * Plays sequenced event data through a PlayerHost by packing each event into a static int array as
 * a pair of time delta and packed bytes, then writing the array to the host when it is full or a
 * step ends. transfer loads data and sends each track's leading zero-time events. A daemon thread
 * started by the constructor then calls setMode every 100 ms under the instance lock, which sends
 * every event whose time falls before a deadline taken from the host position. The pending array,
 * its count, the last timestamp and the host are static, so all instances share them. remove and
 * run pass the stopRequested flag between them to end the thread before the host is closed.
 */
package unnamed;

final class StreamPlayer extends VolumeController implements Runnable {

    private static PlayerHost host;
    private PatchSequencer buffer = new PatchSequencer();
    private static boolean stopRequested;
    
    /**
     * Time of the last queued event; emit stores deltas against it, and transfer resets it to
     * zero.
     */
    private static int lastTimestamp = 0;

    private static boolean verbose;

    static {
        // Room for 128 event pairs before emit has to flush.
        pendingData = new int[0x100];
    }

    // Queues one event as a time delta followed by the packed status and data bytes.
    private static void emit(int status, int time, int data1, int data2) {
        // Flushes before writing so both entries of a pair always fit; the count only grows by
        // two, so it reaches 256 exactly.
        if (pendingData.length <= StreamPlayer.pendingCount) {
            host.write(pendingData, StreamPlayer.pendingCount);
            StreamPlayer.pendingCount = 0;
        }
        // Example: lastTimestamp 400 and time 480 store 80; status 0x90, data1 60 and data2 100
        // pack to 0x643C90.
        pendingData[StreamPlayer.pendingCount++] = time - StreamPlayer.lastTimestamp;
        StreamPlayer.lastTimestamp = time;
        pendingData[StreamPlayer.pendingCount++] = data1 << 8 | status | data2 << 16;
    }
    
    private static final void flushPending() {
        if (StreamPlayer.pendingCount > 0) {
            host.write(pendingData, StreamPlayer.pendingCount);
            StreamPlayer.pendingCount = 0;
        }
    }

    @Override
    public void sendMessage(int status, int data1, int data2, long time) {
        emit(status, (int) time, data1, data2);
    }
    
    private static int pendingCount;
    private static int[] pendingData;

    @Override
    public synchronized void transfer(int value, byte[] data, int code, boolean verbose) {
        this.buffer.load(data);
        // Stays true only while no track's time turns nonzero in the loop below.
        boolean flag = true;
        StreamPlayer.verbose = verbose;
        StreamPlayer.lastTimestamp = 0;
        host.setPaused(false);

        setAttenuatedVolume(code, value, (long) StreamPlayer.lastTimestamp);

        int capacity = this.buffer.trackCount();
        for (int pass = 0; pass < capacity; pass++) {
            buffer.init(pass);
            while (!buffer.isTrackEnded()) {
                buffer.start(pass);
                if (buffer.trackTimes[pass] != 0) {
                    flag = false;
                    break;
                }
                // Sends the events that sit at time zero right away, with a zero timestamp.
                queueSample(code ^ 0x70, 0L, pass);
            }
            buffer.mark(pass);
        }
        // When the data held only zero-time events, verbose mode throws; otherwise all channels
        // are reset and the buffer is flushed.
        if (flag) {
            if (StreamPlayer.verbose) {
                throw new RuntimeException();
            }
            resetAll(lastTimestamp);
            buffer.flush();
        }
        flushPending();
    }

    @Override
    public synchronized void setLevel(int level) {
        setMasterVolume(level, lastTimestamp);
        host.write(pendingData, pendingCount);
        pendingCount = 0;
    }

    @Override
    public synchronized void setMode(int mode) {
        if (buffer.hasPayload()) {
            // Scales a tick offset from the host position by rate times 1000 to match timeOf;
            // queueSample divides by the same factor. Example: offset 3 with rate 48 gives 144000.
            long deadline = (long) (StreamPlayer.lastTimestamp - (host.seek(-29810) - 200)) * (buffer.rate * 1000);
            while (true) {
                int idx = buffer.nextTrack();
                int current = buffer.trackTimes[idx];
                long eventTime = buffer.timeOf(current);
                // Dispatch stops at the first track whose next event lies past the deadline;
                // earlier events have already been sent.
                if (deadline < eventTime) {
                    if (mode > -90) {
                        host = null;
                    }
                    flushPending();
                    return;
                }
                // Drains every event on this track that shares the current time.
                while (current == buffer.trackTimes[idx]) {
                    buffer.init(idx);
                    queueSample(126, eventTime, idx);
                    if (buffer.isTrackEnded()) {
                        buffer.mark(idx);
                        // Once all tracks are done, verbose rewinds to play again; otherwise
                        // channels are reset at the final tick and dispatch ends.
                        if (buffer.isDone()) {
                            if (verbose) {
                                buffer.rewind(eventTime);
                                break;
                            }
                            resetAll((int) (eventTime / (buffer.rate * 1000)));
                            buffer.flush();
                            flushPending();
                            return;
                        }
                        break;
                    }
                    buffer.start(idx);
                    buffer.mark(idx);
                }
            }
        }
    }

    @Override
    public synchronized void stop() {
        host.setPaused(false);
        resetAll(StreamPlayer.lastTimestamp);
        host.write(pendingData, pendingCount);
        pendingCount = 0;
        buffer.flush();
    }

    @Override
    public void remove() {
        synchronized (this) {
            // run clears this flag as it exits, which ends the wait below.
            stopRequested = true;
        }

        while (true) {
            synchronized (this) {
                if (!stopRequested) {
                    break;
                }
            }
            ThreadSleeper.sleep((long) 20);
        }

        host.close();
    }

    @Override
    public void run() {
        try {
            do {
                synchronized (this) {
                    if (stopRequested) {
                        stopRequested = false;
                        return;
                    }

                    try {
                        // Runs under the same lock as transfer and stop, so dispatch never
                        // interleaves with them; runtime errors are dropped so the loop keeps
                        // going.
                        setMode(-126);
                    } catch (RuntimeException e) {
                    }
                }

                ThreadSleeper.sleep((long) 100);
            } while (true);
        } catch (Exception e) {
        }
    }
    

    private void queueSample(int code, long time, int track) {
        int event = buffer.next(track);
        // A value of 1 marks the track as finished; other values are sent only when bit 0x80 is
        // set.
        if (event != 1) {
            if ((event & 0x80) != 0) {
                // Example: time 96000 with rate 48 gives tick 2.
                int tick = (int) (time / (buffer.rate * 1000));
                int status = event & 0xFF;
                int data2 = (event & 0xFFE7D5) >> 16;
                int data1 = (event & 0xFFF6) >> 8;
                // Events that setVolume handles itself are not emitted a second time.
                if (!setVolume(status, data1, data2, tick)) {
                    emit(status, tick, data1, data2);
                }
            }
        } else {
            buffer.markDone();
        }
    }

    public StreamPlayer(PlayerHost playerHost) {
        super();
        host = playerHost;
        host.write((byte) 96);
        host.setPaused(false);
        // Resets the host and writes out that state before the playback thread starts.
        resetAll(lastTimestamp);
        host.write(pendingData, pendingCount);
        pendingCount = 0;
        // A daemon thread, so it does not keep the JVM alive; it loops in run until remove stops
        // it.
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
        thread.setPriority(10);
    }

	@Override
	public synchronized void configure(int value, int code) {
		setAttenuatedVolume(code, value, (long) lastTimestamp);
	}
}
