/*
 * Decodes legacy skeletal animation data into SeqFrame objects, either as a whole frame set with
 * its own embedded skeleton (decodeFrameSet) or as one frame against a skeleton the caller
 * supplies (decodeFrame). Both paths use the same transform-record scheme: a flag byte per
 * transform selects which of the x, y and z values are stored, and unflagged axes get a default.
 * Frames whose byte count differs from what was consumed are counted in per-group state. Callers
 * should call beginGroup before decoding a group and reportMismatches after it, so the count and
 * first sample belong to that group.
 */
package unnamed;

import com.client.definitions.SeqBase;
import com.client.definitions.SeqFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LegacyAnimationDecoder implements FrameDecoder<SeqFrame> {

    /**
     * Compared against the first two bytes of a frame set, read big-endian.
     */
    private static final int FORMAT_MAGIC = 0x02C6;
    /**
     * A single static codec, shared by every decoder instance, fills in the embedded skeleton.
     */
    private static final FrameCodec CODEC = new FrameCodec();

    /**
     * Mismatch tracking state for the current group: how many frames mismatched, and the id, end
     * position and expected end of only the first one.
     */
    private int groupId = -1;
    private int frameReadCount = 0;
    private int firstValue = -1;
    private int firstRead = 0;
    private int firstExpected = 0;

    /**
     * Resets all mismatch tracking, so a report after this covers only frames decoded since.
     */
    public void beginGroup(int groupId) {
        this.groupId = groupId;
        this.frameReadCount = 0;
        this.firstValue = -1;
        this.firstRead = 0;
        this.firstExpected = 0;
    }

    /**
     * Prints one summary line only when at least one mismatch was recorded, then zeroes the count
     * so a second call prints nothing until new mismatches arrive.
     */
    public void reportMismatches() {
        if (frameReadCount > 0) {
            System.err.println(
                    "Legacy animation frame size mismatches " + groupId + ": frames="
                            + frameReadCount + ", first=" + firstValue + " read="
                            + firstRead + " expected=" + firstExpected);
            frameReadCount = 0;
        }
    }

    private void recordMismatch(int value, int read, int expected) {
        // The post-increment means only the call that takes the count from 0 to 1 stores its
        // sample; later mismatches only raise the count.
        if (frameReadCount++ == 0) {
            firstValue = value;
            firstRead = read;
            firstExpected = expected;
        }
    }

    public static boolean isValidFrameSet(byte[] data) {
        // Eight bytes is the smallest possible header: two magic bytes, a four-byte skeleton size
        // and a two-byte frame count.
        if (data == null || data.length < 8) {
            return false;
        }
        int format = ((data[0] & 0xff) << 8) | (data[1] & 0xff);
        if (format != FORMAT_MAGIC) {
            return false;
        }
        // Built as a long so a high first byte cannot turn the size negative and slip past the
        // upper-bound check.
        long skeletonSize = ((long) (data[2] & 0xff) << 24)
                | ((long) (data[3] & 0xff) << 16)
                | ((long) (data[4] & 0xff) << 8)
                | ((long) (data[5] & 0xff));
        // For example, a 20-byte array with a skeleton size of 10 passes, because 10 is at most 20
        // - 8 = 12.
        return skeletonSize > 0 && skeletonSize <= data.length - 8L;
    }

    /**
     * Returns a list indexed by frame id, with null for every slot that was skipped, or null for
     * the whole set when the header is invalid or any exception occurs.
     */
    public List<SeqFrame> decodeFrameSet(byte[] data, int groupId) {
        if (!isValidFrameSet(data)) {
            return null;
        }
        try {
            Buffer reader = new Buffer(data);
            int format = reader.readUnsignedShort();
            if (format != FORMAT_MAGIC) {
                return null;
            }

            int skeletonSize = reader.readInt();
            // Repeats the range check on the int read by the buffer, because here the size is
            // measured against the bytes actually left after the header.
            if (skeletonSize <= 0 || skeletonSize > reader.getArray().length - reader.getPosition()) {
                throw new IllegalArgumentException("invalid embedded skeleton size " + skeletonSize);
            }

            int skeletonOffset = reader.getPosition();
            byte[] skeletonData = Arrays.copyOfRange(data, skeletonOffset,
                    skeletonOffset + skeletonSize);
            // The skeleton is decoded from its own copy, so the main reader jumps past it to the
            // frame count.
            reader.setPosition(skeletonOffset + skeletonSize);

            SeqBase skeleton = new SeqBase();
            skeleton.setGroupId(groupId);
            CODEC.decode(new Buffer(skeletonData), skeleton);
            // Frames index into the skeleton's types and origin tables, so a skeleton without them
            // cannot be used.
            if (skeleton.getTypes() == null || skeleton.getGroupLabels() == null) {
                throw new IllegalArgumentException("embedded skeleton has no transform groups");
            }

            int[] types = skeleton.getTypes();
            int[] origins = skeleton.getPreviousOriginTransformByIndex();
            int frameCount = reader.readUnsignedShort();
            // Pre-filled with nulls so frames can be set by id, and absent ids stay null.
            List<SeqFrame> frames = new ArrayList<>(Collections.nCopies(frameCount, null));

            for (int inputIndex = 0; inputIndex < frameCount; inputIndex++) {
                int frameId = reader.readUnsignedShort();
                int frameLength = reader.readUnsignedShort();
                int frameStart = reader.getPosition();
                int frameEnd = frameStart + frameLength;
                // Each frame record is a two-byte id and a two-byte length, followed by that many
                // bytes. Reading later jumps to frameEnd, so a bad record does not shift the
                // records after it.
                if (frameEnd < frameStart || frameEnd > data.length) {
                    throw new IllegalArgumentException("frame " + inputIndex
                            + " exceeds frame-set bounds");
                }
                // An id of 0xffff, or any id that differs from the record's position, is skipped
                // and leaves a null slot.
                if (frameId == 0xffff || frameId != inputIndex) {
                    reader.setPosition(frameEnd);
                    continue;
                }

                int transformCount = reader.readUnsignedByte();
                // The frame is skipped if it names more transforms than the skeleton has, or if
                // the flag bytes alone would pass the record's end.
                if (transformCount > skeleton.getTypes().length
                        || frameEnd - reader.getPosition() < transformCount) {
                    reader.setPosition(frameEnd);
                    continue;
                }

                byte[] transformFlags = new byte[transformCount];
                for (int i = 0; i < transformCount; i++) {
                    transformFlags[i] = (byte) reader.readUnsignedByte();
                }
                if (frameEnd < reader.getPosition()) {
                    reader.setPosition(frameEnd);
                    continue;
                }

                // Twice the transform count, because each flagged transform can add an extra
                // origin entry before its own entry.
                int[] frameBases = new int[transformCount * 2];
                int[] xOffsets = new int[transformCount * 2];
                int[] yOffsets = new int[transformCount * 2];
                int[] zOffsets = new int[transformCount * 2];
                int decodedCount = 0;
                int lastTransform = -1;

                for (int transformIndex = 0; transformIndex < transformCount; transformIndex++) {
                    int transformFlag = transformFlags[transformIndex] & 0xff;
                    if (transformFlag == 0) {
                        continue;
                    }

                    int origin = origins[transformIndex];
                    // A non-origin transform first emits its previous origin with zero offsets,
                    // unless that origin was already passed. For example, with origins[3] = 1 and
                    // lastTransform = -1, flagging transform 3 emits base 1 (0,0,0) and then base
                    // 3.
                    if (types[transformIndex] != TransformType.ORIGIN.getValue()
                            && origin > lastTransform) {
                        frameBases[decodedCount] = origin;
                        xOffsets[decodedCount] = 0;
                        yOffsets[decodedCount] = 0;
                        zOffsets[decodedCount] = 0;
                        decodedCount++;
                    }

                    frameBases[decodedCount] = transformIndex;
                    // Scale transforms default to 128 on an unflagged axis, all others to 0.
                    int defaultValue = types[transformIndex] == TransformType.SCALE.getValue() ? 128 : 0;
                    // Flag bits 1, 2 and 4 select x, y and z. A flag of 5 on a scale transform
                    // reads x and z and sets y to 128.
                    if ((transformFlag & 1) != 0) {
                        xOffsets[decodedCount] = reader.readSignedSmart();
                    } else {
                        xOffsets[decodedCount] = defaultValue;
                    }
                    if ((transformFlag & 2) != 0) {
                        yOffsets[decodedCount] = reader.readSignedSmart();
                    } else {
                        yOffsets[decodedCount] = defaultValue;
                    }
                    if ((transformFlag & 4) != 0) {
                        zOffsets[decodedCount] = reader.readSignedSmart();
                    } else {
                        zOffsets[decodedCount] = defaultValue;
                    }

                    lastTransform = transformIndex;
                    decodedCount++;
                }
                // A frame whose values read past its end is dropped, and the reader is put back at
                // the record boundary.
                if (reader.getPosition() > frameEnd) {
                    reader.setPosition(frameEnd);
                    continue;
                }
                // A frame that stops short of its end is kept, but the gap is recorded as a
                // mismatch.
                if (reader.getPosition() != frameEnd) {
                    recordMismatch(frameId, reader.getPosition(), frameEnd);
                    reader.setPosition(frameEnd);
                }

                SeqFrame frame = new SeqFrame();
                frame.setFrameFileId(frameId);
                frame.setBase(skeleton);
                frame.setFrameCount(transformCount);
                frame.setBaseCount(decodedCount);
                frame.setBases(Arrays.copyOf(frameBases, decodedCount));
                frame.setXModifier(Arrays.copyOf(xOffsets, decodedCount));
                frame.setYModifier(Arrays.copyOf(yOffsets, decodedCount));
                frame.setZModifier(Arrays.copyOf(zOffsets, decodedCount));
                // frameId equals inputIndex at this point, so it is always within the list's
                // range.
                frames.set(frameId, frame);
            }

            return frames;
        } catch (Exception exception) {
            System.err.println("Unable to decode legacy animation frame set " + groupId + ": "
                    + exception.getMessage());
            return null;
        }
    }

    @Override
    public void decodeFrame(byte[] data, SeqBase base, Map<Integer, List<SeqFrame>> frames,
            int id, int entry) {
        try {
            Buffer buffer = new Buffer(data);
            // Two cursors over the same bytes: inBuffer walks the header and flag bytes, while
            // buffer is moved ahead to the value section so both can advance together in the loop.
            Buffer inBuffer = new Buffer(data);
            SeqFrame seq = new SeqFrame();
            seq.setBase(base);
            int groupId = inBuffer.readUnsignedShort();
            int numEntries = inBuffer.readUnsignedByte();

            seq.setFrameFileId(entry);
            seq.setFrameCount(numEntries);

            int[] types = base == null ? null : base.getTypes();
            // A missing skeleton or one with too few transforms is rejected before any array is
            // indexed.
            if (base == null || types == null || numEntries > types.length) {
                throw new IllegalArgumentException("Frame transform count exceeds its skeleton");
            }
            // Writes the frame's group id onto the shared skeleton object passed in, not onto a
            // copy.
            seq.getBase().setGroupId(groupId);
            int[] origins = base.getPreviousOriginTransformByIndex();

            // Values follow the 3-byte header and the per-transform flag bytes
            buffer.skip(3 + numEntries);

            int[] frameBases = new int[ numEntries * 2];
            int[] frameX = new int[ numEntries * 2];
            int[] frameY = new int[ numEntries * 2];
            int[] frameZ = new int[ numEntries * 2];
            int last = -1;
            int used = 0;

            for (int i = 0; i < numEntries; i++) {
                int slice = inBuffer.readUnsignedByte();
                if (slice > 0) {
                    int origin = origins[i];
                    if (types[i] != TransformType.ORIGIN.getValue() && origin > last) {
                        frameBases[used] = origin;
                        frameX [used] = 0;
                        frameY [used] = 0;
                        frameZ [used] = 0;
                        used++;
                    }

                    frameBases[used] = i;
                    int defaultValue = 0;
                    if (types[i] == TransformType.SCALE.getValue())
                        defaultValue = 128;
                    if ((slice & 1) != 0) {
                        frameX[used] = buffer.readSignedSmart();
                    } else {
                        frameX[used] = defaultValue;
                    }
                    if ((slice & 2) != 0) {
                        frameY[used] = buffer.readSignedSmart();
                    } else {
                        frameY[used] = defaultValue;
                    }
                    if ((slice & 4) != 0) {
                        frameZ[used] = buffer.readSignedSmart();
                    } else {
                        frameZ[used] = defaultValue;
                    }
                    last = i;
                    used++;
                }
            }
            // Any unread or overrun bytes are only recorded. The frame is still stored.
            if (buffer.getPosition() != buffer.getArray().length) {
                recordMismatch(entry, buffer.getPosition(), buffer.getArray().length);
            }

            seq.setBaseCount(used);
            seq.setBases(Arrays.copyOf(frameBases, used));
            seq.setXModifier(Arrays.copyOf(frameX, used));
            seq.setYModifier(Arrays.copyOf(frameY, used));
            seq.setZModifier(Arrays.copyOf(frameZ, used));
            List<SeqFrame> groupFrames = frames.get(id);
            // If there is no list for id, or entry is out of range, the decoded frame is dropped
            // without notice.
            if (groupFrames != null && entry >= 0 && entry < groupFrames.size()) {
                groupFrames.set(entry, seq);
            }
        } catch (Exception exception) {
            System.err.println("Unable to decode legacy animation frame " + id + "/" + entry
                    + ": " + exception.getMessage());
        }
    }
}
