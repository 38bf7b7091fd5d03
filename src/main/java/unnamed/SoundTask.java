/*
 * Drives PCM audio output. pump tops the device up, through overridable hooks (open, position,
 * write, close, flushPending), to offset plus pendingLength frames in 256-frame chunks. Here those
 * hooks are empty and position returns capacity. Each chunk comes from fill, which now and then
 * runs a priority pass over the current stream tree through eight bucket queues before mixing the
 * stream into buffer. Failures close the device and set deadline so pump reopens it two seconds
 * later. The static system and executor are shared by every instance and released by shutdown once
 * no task slot remains.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

import net.runelite.rs.api.RSPcmPlayer;

public class SoundTask implements RSPcmPlayer {
    public static SoundSystemThread system;
    public static ScheduledExecutorService executor;
    public int[] buffer;
    PcmStream stream;
    /**
     * Sample budget for one priority pass in fill; the pass stops once the summed sampleCount
     * results reach it.
     */
    int sampleLimit = 32;
    /**
     * Time of the last fill; pump compares it with the clock to skip audio that was never mixed.
     */
    long throttle = MonotonicClock.currentTimeMillis();
    /**
     * Device size in frames passed to open; pump grows it in 1024-frame steps, capped at 16384.
     */
    public int capacity;
    public int pendingLength;
    int offset;
    /**
     * Zero while the device is open; otherwise the time at which pump reopens it.
     */
    long deadline;
    /**
     * Largest drop of position() below lastPosition in the current two-second window; lastLag
     * keeps the previous window's value.
     */
    int maxLag = 0;
    int lastLag = 0;
    int lastPosition = 0;
    /**
     * End of the current two-second measuring window.
     */
    long retryAt = 0L;
    /**
     * Set on every reopen or start so the next window only clears it instead of adjusting offset.
     */
    boolean primed = true;
    /**
     * Frames still to mix before fill runs the next priority pass.
     */
    int pendingSkip = 0;
    /**
     * Eight singly linked queues chained through next; tails holds each last element so enqueue
     * can append directly.
     */
    PcmStream[] queues = new PcmStream[8];
    PcmStream[] tails = new PcmStream[8];

    public void init() throws Exception {
    }

    public void open(int capacity) throws Exception {
    }

    /**
     * pump treats the result as the current fill level to top up; this default returns capacity.
     */
    protected int position() throws Exception {
        return this.capacity;
    }

    protected void write() throws Exception {
    }

    protected void close() {
    }

    protected void flushPending() throws Exception {
    }

    public final synchronized void setCurrent(PcmStream stream) {
        this.stream = stream;
    }

    public final synchronized void pump() {
        if (this.buffer != null) {
            long currentTime = MonotonicClock.currentTimeMillis();
            int posFrames;
            int targetPos;
            int bytesWritten;
            try {
                // A nonzero deadline means the device is closed: wait until it passes, then reopen
                // at the current capacity and start primed.
                if (this.deadline != 0L) {
                    if (currentTime < this.deadline) {
                        return;
                    }
                    this.open(this.capacity);
                    this.deadline = 0L;
                    this.primed = true;
                }

                posFrames = this.position();
                if (this.lastPosition - posFrames > this.maxLag) {
                    this.maxLag = this.lastPosition - posFrames;
                }

                // Target fill level, e.g. offset 512 and pendingLength 1024 give 1536; a target
                // whose next chunk would pass 16384 is clamped to 16128.
                targetPos = this.offset + this.pendingLength;
                if (targetPos + 256 > 16384) {
                    targetPos = 16128;
                }

                // When the next chunk would not fit, grow the device by 1024 frames and reopen it
                // empty; if still too small, lower the target and pull offset back to match.
                if (targetPos + 256 > this.capacity) {
                    this.capacity += 1024;
                    if (this.capacity > 16384) {
                        this.capacity = 16384;
                    }

                    this.close();
                    this.open(this.capacity);
                    posFrames = 0;
                    this.primed = true;
                    if (targetPos + 256 > this.capacity) {
                        targetPos = this.capacity - 256;
                        this.offset = targetPos - this.pendingLength;
                    }
                }

                // The counter ends at the first value not below targetPos and becomes
                // lastPosition.
                for(bytesWritten = posFrames; bytesWritten < targetPos; bytesWritten += 256) {
                    this.fill(this.buffer, 256);
                    this.write();
                }

                // Once per window: the first window after a reopen only clears primed; later ones
                // set offset to the smaller of the last two lag peaks, or close the device for two
                // seconds when neither saw any drain.
                if (currentTime > this.retryAt) {
                    if (!this.primed) {
                        if (this.maxLag == 0 && this.lastLag == 0) {
                            this.close();
                            this.deadline = currentTime + 2000L;
                            return;
                        }

                        this.offset = Math.min(this.lastLag, this.maxLag);
                        this.lastLag = this.maxLag;
                    } else {
                        this.primed = false;
                    }

                    this.maxLag = 0;
                    this.retryAt = currentTime + 2000L;
                }

                this.lastPosition = bytesWritten;
            } catch (Exception e) {
                this.close();
                this.deadline = currentTime + 2000L;
            }

            try {
                if (currentTime > this.throttle + 500000L) {
                    this.throttle = currentTime;
                }

                // If fill has not run for five seconds, advance the stream in 256-frame steps of
                // 256000 / sampleRate ms, e.g. 11 ms at 22050 Hz, until throttle is back within
                // five seconds.
                while(currentTime > this.throttle + 5000L) {
                    this.skipSamples(256);
                    this.throttle += (long)(256000 / SoundUtil.sampleRate);
                }

            } catch (Exception e) {
                // Any failure here restarts the catch-up from now.
                this.throttle = currentTime;
            }
        }
    }

    /**
     * Makes the next measuring window skip its offset adjustment.
     */
    public final void reset() {
        this.primed = true;
    }

    public final synchronized void start() {
        this.primed = true;

        try {
            this.flushPending();
        } catch (Exception e) {
            this.close();
            this.deadline = MonotonicClock.currentTimeMillis() + 2000L;
        }

    }

    /**
     * Frees this task's slot in system.tasks and stops the shared executor once both slots are
     * empty; nulling buffer makes later pump calls return at once.
     */
    public final synchronized void shutdown() {
        if (system != null) {
            boolean allStopped = true;

            for(int i = 0; i < 2; ++i) {
                if (this == system.tasks[i]) {
                    system.tasks[i] = null;
                }

                if (system.tasks[i] != null) {
                    allStopped = false;
                }
            }

            if (allStopped) {
                executor.shutdownNow();
                executor = null;
                system = null;
            }
        }

        this.close();
        this.buffer = null;
    }

    /**
     * Advances the stream without mixing and charges the frames to the pass countdown, floored at
     * zero.
     */
    final void skipSamples(int count) {
        this.pendingSkip -= count;
        if (this.pendingSkip < 0) {
            this.pendingSkip = 0;
        }

        if (this.stream != null) {
            this.stream.skip(count);
        }

    }

    /**
     * out is cleared for frames ints, or twice that when stereo.
     */
    final void fill(int[] out, int frames) {
        int length = frames;
        if (SoundUtil.stereo) {
            length = frames << 1;
        }

        SoundUtil.clearBuffer(out, 0, length);
        this.pendingSkip -= frames;
        if (this.stream != null && this.pendingSkip <= 0) {
            // Rearm the countdown to sampleRate >> 4 frames, e.g. 1378 at 22050 Hz.
            this.pendingSkip += SoundUtil.sampleRate >> 4;
            SoundUtil.recycleStream(this.stream);
            this.enqueue(this.stream, this.stream.getMask());
            int c = 0;
            // Bit i set means queue i may still hold work.
            int mask = 255;

            // visit the queues from the highest index down, deeper sources later, until the sample budget is spent
            outer:
            for(int bit = 7; mask != 0; --bit) {
                int shift;
                int depth;
                // After bits 7 to 0, negative bits revisit queues 3 to 0 at growing depth: -1
                // gives queue 3 depth 1, -4 gives queue 0 depth 1, -5 gives queue 3 depth 2.
                if (bit < 0) {
                    shift = bit & 3;
                    depth = -(bit >> 2);
                } else {
                    shift = bit;
                    depth = 0;
                }

                // Picks every fourth mask bit from shift, so a low queue and the one four above it
                // are visited in turn, the upper with depth one higher.
                for(int packed = mask >>> shift & 286331153; packed != 0; packed >>>= 4) {
                    if ((packed & 1) != 0) {
                        mask &= ~(1 << shift);
                        PcmStream prev = null;
                        PcmStream s = this.queues[shift];

                        while(s != null) {
                            SoundSource owner = s.source;
                            // A stream whose source position exceeds depth waits, keeping its mask
                            // bit set so a deeper round sees it again.
                            if (owner != null && owner.position > depth) {
                                mask |= 1 << shift;
                                prev = s;
                                s = s.next;
                                continue;
                            }

                            s.active = true;
                            // Its samples count toward the budget and are charged to its source,
                            // pushing that source's later streams to deeper rounds.
                            int b = s.sampleCount();
                            c += b;
                            if (owner != null) {
                                owner.position += b;
                            }

                            if (c >= this.sampleLimit) {
                                break outer;
                            }

                            // Children join the queues scaled by the parent's priority, e.g.
                            // parent 200 and child mask 128 give 100, queue 3.
                            PcmStream leader = s.firstSubStream();
                            if (leader != null) {
                                int vol = s.position;
                                for(; leader != null; leader = s.nextSubStream()) {
                                    this.enqueue(leader, vol * leader.getMask() >> 8);
                                }
                            }

                            // Unlink s, pointing tails at prev when the last element goes.
                            PcmStream next = s.next;
                            s.next = null;
                            if (prev == null) {
                                this.queues[shift] = next;
                            } else {
                                prev.next = next;
                            }

                            if (next == null) {
                                this.tails[shift] = prev;
                            }

                            s = next;
                        }
                    }

                    shift += 4;
                    ++depth;
                }
            }

            // Whatever the pass left is dropped and unlinked so no next pointer carries into the
            // next pass.
            for(mask = 0; mask < 8; ++mask) {
                PcmStream head = this.queues[mask];
                this.queues[mask] = null;
                this.tails[mask] = null;

                PcmStream next;
                for(; head != null; head = next) {
                    next = head.next;
                    head.next = null;
                }
            }
        }

        if (this.pendingSkip < 0) {
            this.pendingSkip = 0;
        }

        if (this.stream != null) {
            this.stream.mix(out, 0, frames);
        }

        // Record the mix time that pump's catch-up compares against.
        this.throttle = MonotonicClock.currentTimeMillis();
    }

    final void enqueue(PcmStream p, int priority) {
        // priority must be 0..255 so that priority >> 5 indexes one of the 8 queues.
        int index = priority >> 5;
        // position keeps the priority, which fill later reads as the parent volume for substreams.
        PcmStream tail = this.tails[index];
        if (tail == null) {
            this.queues[index] = p;
        } else {
            tail.next = p;
        }

        this.tails[index] = p;
        p.position = priority;
    }
}
