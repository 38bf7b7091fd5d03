/*
 * Converts a compact music encoding into a Standard MIDI File kept in data, and can later scan
 * that file to record which keys each instrument program plays. The input stores all event opcodes
 * first, then all delta times, then separate byte streams for each kind of value, with a
 * three-byte trailer holding the track count and time division. The constructor runs a counting
 * pass to size the output and locate every stream, then a second pass that rebuilds events in MIDI
 * order. render walks the result with a PatchSequencer and fills cache once; clear drops it so the
 * next render rebuilds it.
 */
package unnamed;

import net.runelite.rs.api.RSMusicPatch;

/**
 * Holds both the rebuilt MIDI bytes and, after render, a per-program table of the keys that are
 * sounded.
 */
public class MusicPatch extends Node2 implements RSMusicPatch {

    /**
     * Maps a program id (bank plus program number) to a BinaryBlob of 128 flags, one per key; null
     * until render runs and again after clear.
     */
    Slot cache;
    /**
     * Standard MIDI File bytes produced by the constructor and read by render.
     */
    byte[] data;

    /**
     * Decodes the whole input in the constructor; an opcode whose low nibble is not 0 to 7 makes
     * it throw a RuntimeException.
     */
    MusicPatch(Buffer buffer) {
        // The last three bytes are a trailer, read before anything else, so the stream sizes are
        // known before the body is parsed from position 0.
        buffer.pos = buffer.payload.length - 3;
        int trackCount = buffer.readUnsignedByte();
        int division = buffer.readUnsignedShort();
        // Starts with the 14-byte MThd chunk, plus 10 bytes per track: 8 for the MTrk tag and
        // length, and 2 for the 47 and 0 bytes of the end-of-track event.
        int length = trackCount * 10 + 14;
        buffer.pos = 0;
        int tempoCount = 0;
        int controllerCount = 0;
        int noteOnCount = 0;
        int noteOffCount = 0;
        int pitchBendCount = 0;
        int channelPressureCount = 0;
        int polyPressureCount = 0;
        int programChangeCount = 0;

        // first pass: count the events of each kind
        for(int track = 0; track < trackCount; ++track) {
            // -1 can never equal an opcode, so the first event of each track always counts a
            // status byte.
            int lastType = -1;

            while(true) {
                int opcode = buffer.readUnsignedByte();
                // Status bytes are counted with the same test the second pass uses to write them,
                // so the size matches. An opcode equal to the previous low nibble, with a high
                // nibble of zero and the same type, reuses the running status and takes no byte.
                if(opcode != lastType) {
                    ++length;
                }

                // The low nibble is the event type; the high nibble is a channel change applied
                // later by XOR.
                lastType = opcode & 15;
                if(opcode == 7) {
                    break;
                }

                if(opcode == 23) {
                    ++tempoCount;
                } else if(lastType == 0) {
                    ++noteOnCount;
                } else if(lastType == 1) {
                    ++noteOffCount;
                } else if(lastType == 2) {
                    ++controllerCount;
                } else if(lastType == 3) {
                    ++pitchBendCount;
                } else if(lastType == 4) {
                    ++channelPressureCount;
                } else if(lastType == 5) {
                    ++polyPressureCount;
                } else {
                    if(lastType != 6) {
                        throw new RuntimeException();
                    }

                    ++programChangeCount;
                }
            }
        }

        // Tempo takes 5 bytes (81, 3 and three tempo bytes); note on, note off, controller, pitch
        // bend and poly pressure take 2 data bytes each; channel pressure and program change take
        // 1. Status bytes are already counted in length.
        int outputLength = length + tempoCount * 5 + (noteOnCount + noteOffCount + controllerCount + pitchBendCount + polyPressureCount) * 2 + channelPressureCount + programChangeCount;
        // The opcode stream ends here and the delta-time stream begins; the second pass returns to
        // this point to read the deltas again.
        int deltaTimesStart = buffer.pos;
        // Every event, including one end-of-track per track, has one delta time.
        int eventCount = trackCount + tempoCount + controllerCount + noteOnCount + noteOffCount + pitchBendCount + channelPressureCount + polyPressureCount + programChangeCount;

        for(int event = 0; event < eventCount; ++event) {
            buffer.skipSection();
        }

        // Reserves as many output bytes for delta times as the deltas occupy in the input.
        int totalLength = outputLength + (buffer.pos - deltaTimesStart);
        int controllerStart = buffer.pos;
        int modWheelCount = 0;
        int modWheelLsbCount = 0;
        int volumeCount = 0;
        int volumeLsbCount = 0;
        int panCount = 0;
        int panLsbCount = 0;
        int nrpnMsbCount = 0;
        int nrpnLsbCount = 0;
        int rpnMsbCount = 0;
        int rpnLsbCount = 0;
        int switchCount = 0;
        int otherControllerCount = 0;
        // Controller numbers are delta-coded across the whole stream, so this running value
        // carries from one event to the next.
        int controller = 0;

        for(int index = 0; index < controllerCount; ++index) {
            // Addition binds tighter than &, so this is (controller + byte) mod 128; for example
            // 120 followed by a byte of 10 gives 2.
            controller = controller + buffer.readUnsignedByte() & 127;
            // Bank select MSB and LSB (0 and 32) take their values from the program-change stream,
            // so they widen that stream's count. outputLength is already fixed, so this only
            // affects how far the stream is skipped.
            if(controller == 0 || controller == 32) {
                ++programChangeCount;
            } else if(controller == 1) {
                ++modWheelCount;
            } else if(controller == 33) {
                ++modWheelLsbCount;
            } else if(controller == 7) {
                ++volumeCount;
            } else if(controller == 39) {
                ++volumeLsbCount;
            } else if(controller == 10) {
                ++panCount;
            } else if(controller == 42) {
                ++panLsbCount;
            } else if(controller == 99) {
                ++nrpnMsbCount;
            } else if(controller == 98) {
                ++nrpnLsbCount;
            } else if(controller == 101) {
                ++rpnMsbCount;
            } else if(controller == 100) {
                ++rpnLsbCount;
            } else if(controller == 64 || controller == 65 || controller == 120 || controller == 121 || controller == 123) {
                ++switchCount;
            } else {
                ++otherControllerCount;
            }
        }

        // Opcodes are read again from the start of the payload by index, while buffer.pos is used
        // for the delta times.
        int opcodeIndex = 0;
        // Each value stream follows the previous one in this fixed order, and each start is a
        // cursor that the second pass advances one byte per use.
        int switchStart = buffer.pos;
        buffer.pos += switchCount;
        int polyPressureStart = buffer.pos;
        buffer.pos += polyPressureCount;
        int channelPressureStart = buffer.pos;
        buffer.pos += channelPressureCount;
        int pitchBendMsbStart = buffer.pos;
        buffer.pos += pitchBendCount;
        int modWheelStart = buffer.pos;
        buffer.pos += modWheelCount;
        int volumeStart = buffer.pos;
        buffer.pos += volumeCount;
        int panStart = buffer.pos;
        buffer.pos += panCount;
        int keyStart = buffer.pos;
        // Note on, note off and poly pressure share a single key stream, read in event order.
        buffer.pos += noteOnCount + noteOffCount + polyPressureCount;
        int noteOnVelocityStart = buffer.pos;
        buffer.pos += noteOnCount;
        int otherControllerStart = buffer.pos;
        buffer.pos += otherControllerCount;
        int noteOffVelocityStart = buffer.pos;
        buffer.pos += noteOffCount;
        int modWheelLsbStart = buffer.pos;
        buffer.pos += modWheelLsbCount;
        int volumeLsbStart = buffer.pos;
        buffer.pos += volumeLsbCount;
        int panLsbStart = buffer.pos;
        buffer.pos += panLsbCount;
        int programStart = buffer.pos;
        buffer.pos += programChangeCount;
        int pitchBendLsbStart = buffer.pos;
        buffer.pos += pitchBendCount;
        int nrpnMsbStart = buffer.pos;
        buffer.pos += nrpnMsbCount;
        int nrpnLsbStart = buffer.pos;
        buffer.pos += nrpnLsbCount;
        int rpnMsbStart = buffer.pos;
        buffer.pos += rpnMsbCount;
        int rpnLsbStart = buffer.pos;
        buffer.pos += rpnLsbCount;
        int tempoStart = buffer.pos;
        // Each tempo event stores three raw bytes.
        buffer.pos += tempoCount * 3;
        // The header and every track are written into this array, sized exactly from the counts
        // above.
        this.data = new byte[totalLength];
        Buffer out = new Buffer(this.data);
        // "MThd" header chunk
        out.writeInt(1297377380);
        out.writeInt(6);
        // MIDI format 1 for several tracks, format 0 for a single track.
        out.writeShort(trackCount > 1 ? 1 : 0);
        out.writeShort(trackCount);
        out.writeShort(division);
        buffer.pos = deltaTimesStart;
        // Channel, key, velocities, pressures, pitch bend and controller values are running totals
        // that persist across tracks, and each event adds a signed byte to them.
        int channel = 0;
        int key = 0;
        int noteOnVelocity = 0;
        int noteOffVelocity = 0;
        int pitchBend = 0;
        int channelPressure = 0;
        int polyPressure = 0;
        // Each controller number keeps its own running value, so a value byte is a delta from that
        // controller's last value.
        int[] controllerValues = new int[128];
        int currentController = 0;

        for(int track = 0; track < trackCount; ++track) {
            // "MTrk" chunk, length filled in at the end of the track
            out.writeInt(1297379947);
            // Leaves four bytes for the chunk length, which is known only when the track ends.
            out.pos += 4;
            int trackStart = out.pos;
            int lastType = -1;

            while(true) {
                // Each event is preceded by its delta time, re-encoded as a MIDI variable-length
                // number.
                out.writeVarInt(buffer.skipSection());
                int opcode = buffer.payload[opcodeIndex++] & 255;
                // The status byte is written only when this is true; otherwise the previous status
                // carries on as MIDI running status.
                boolean newStatus = opcode != lastType;
                lastType = opcode & 15;
                if(opcode == 7) {
                    // end of track meta event
                    if(newStatus) {
                        out.writeByte(255);
                    }

                    out.writeByte(47);
                    out.writeByte(0);
                    // Counts the bytes from just after the reserved length field through the
                    // end-of-track event.
                    out.writeLengthInt(out.pos - trackStart);
                    break;
                }

                if(opcode == 23) {
                    // tempo meta event
                    if(newStatus) {
                        out.writeByte(255);
                    }

                    out.writeByte(81);
                    out.writeByte(3);
                    out.writeByte(buffer.payload[tempoStart++]);
                    out.writeByte(buffer.payload[tempoStart++]);
                    out.writeByte(buffer.payload[tempoStart++]);
                } else {
                    // The high nibble toggles channel bits. Starting from channel 0, opcode 0x20
                    // gives channel 2 and status 146. A later opcode 0x00 repeats the type without
                    // a status byte and keeps channel 2.
                    channel ^= opcode >> 4;
                    if(lastType == 0) {
                        if(newStatus) {
                            out.writeByte(channel + 144);
                        }

                        // Bytes are signed, so the key can move down as well as up; the & 127
                        // keeps the written value within MIDI's 7-bit range.
                        key += buffer.payload[keyStart++];
                        noteOnVelocity += buffer.payload[noteOnVelocityStart++];
                        out.writeByte(key & 127);
                        out.writeByte(noteOnVelocity & 127);
                    } else if(lastType == 1) {
                        if(newStatus) {
                            out.writeByte(channel + 128);
                        }

                        key += buffer.payload[keyStart++];
                        noteOffVelocity += buffer.payload[noteOffVelocityStart++];
                        out.writeByte(key & 127);
                        out.writeByte(noteOffVelocity & 127);
                    } else {
                        if(lastType == 2) {
                            if(newStatus) {
                                out.writeByte(channel + 176);
                            }

                            // Decodes the controller number the same way as the counting pass, so
                            // both passes agree on which stream each value comes from.
                            currentController = currentController + buffer.payload[controllerStart++] & 127;
                            out.writeByte(currentController);
                            byte value;
                            if(currentController != 0 && currentController != 32) {
                                if(currentController == 1) {
                                    value = buffer.payload[modWheelStart++];
                                } else if(currentController == 33) {
                                    value = buffer.payload[modWheelLsbStart++];
                                } else if(currentController == 7) {
                                    value = buffer.payload[volumeStart++];
                                } else if(currentController == 39) {
                                    value = buffer.payload[volumeLsbStart++];
                                } else if(currentController == 10) {
                                    value = buffer.payload[panStart++];
                                } else if(currentController == 42) {
                                    value = buffer.payload[panLsbStart++];
                                } else if(currentController == 99) {
                                    value = buffer.payload[nrpnMsbStart++];
                                } else if(currentController == 98) {
                                    value = buffer.payload[nrpnLsbStart++];
                                } else if(currentController == 101) {
                                    value = buffer.payload[rpnMsbStart++];
                                } else if(currentController == 100) {
                                    value = buffer.payload[rpnLsbStart++];
                                } else if(currentController != 64 && currentController != 65 && currentController != 120 && currentController != 121 && currentController != 123) {
                                    value = buffer.payload[otherControllerStart++];
                                } else {
                                    value = buffer.payload[switchStart++];
                                }
                            } else {
                                value = buffer.payload[programStart++];
                            }

                            // The delta is added to the last value of this controller. For
                            // example, volume at 100 followed by a byte of -10 writes 90.
                            int controllerValue = value + controllerValues[currentController];
                            controllerValues[currentController] = controllerValue;
                            out.writeByte(controllerValue & 127);
                        } else {
                            if(lastType == 3) {
                                if(newStatus) {
                                    out.writeByte(channel + 224);
                                }

                                // Pitch bend is a 14-bit running value built from separate low and
                                // high streams and written low 7 bits first. For example, 8192 is
                                // written as 0 then 64.
                                pitchBend = pitchBend + buffer.payload[pitchBendLsbStart++] + (buffer.payload[pitchBendMsbStart++] << 7);
                                out.writeByte(pitchBend & 127);
                                out.writeByte(pitchBend >> 7 & 127);
                                continue;
                            }

                            if(lastType == 4) {
                                if(newStatus) {
                                    out.writeByte(channel + 208);
                                }

                                // Channel pressure has one data byte, delta-coded like the others.
                                channelPressure += buffer.payload[channelPressureStart++];
                                out.writeByte(channelPressure & 127);
                                continue;
                            }

                            if(lastType == 5) {
                                if(newStatus) {
                                    out.writeByte(channel + 160);
                                }

                                // Poly pressure advances the same key total as the note events,
                                // keeping the key stream in step.
                                key += buffer.payload[keyStart++];
                                polyPressure += buffer.payload[polyPressureStart++];
                                out.writeByte(key & 127);
                                out.writeByte(polyPressure & 127);
                                continue;
                            }

                            if(lastType != 6) {
                                throw new RuntimeException();
                            }

                            if(newStatus) {
                                out.writeByte(channel + 192);
                            }

                            // Program numbers are copied raw, not delta-coded.
                            out.writeByte(buffer.payload[programStart++]);
                        }
                    }
                }
            }
        }

    }

    /**
     * Runs only while cache is null, so repeated calls reuse the table until clear is called.
     */
    void render() {
        if(this.cache == null) {
            this.cache = new Slot(16);
            int[] banks = new int[16];
            int[] programs = new int[16];
            // Channel 9, the MIDI percussion channel, starts with id 128, outside the 0 to 127
            // range of bank-0 programs on other channels.
            programs[9] = 128;
            banks[9] = 128;
            PatchSequencer sequencer = new PatchSequencer(this.data);
            int trackCount = sequencer.trackCount();

            // Prepares every track before the merged walk.
            for(int track = 0; track < trackCount; ++track) {
                sequencer.init(track);
                sequencer.start(track);
                sequencer.mark(track);
            }

            while(true) {
                // Each step takes the track that nextTrack picks, then handles all of that track's
                // events that share its current time.
                int track = sequencer.nextTrack();
                int time = sequencer.trackTimes[track];

                while(time == sequencer.trackTimes[track]) {
                    sequencer.init(track);
                    int message = sequencer.next(track);
                    // A return of 1 is handled as the track finishing; once isDone reports true,
                    // render returns with cache filled.
                    if(message == 1) {
                        sequencer.markDone();
                        sequencer.mark(track);
                        if(sequencer.isDone()) {
                            return;
                        }
                        break;
                    }

                    // The message packs the status in its low byte, the first data byte in bits 8
                    // to 14 and the second in bits 16 to 22.
                    int status = message & 240;
                    if(status == 176) {
                        int channel = message & 15;
                        int controller = message >> 8 & 127;
                        int value = message >> 16 & 127;
                        if(controller == 0) {
                            // The bank MSB occupies bits 14 to 20; the mask clears only those bits
                            // and keeps the LSB part.
                            banks[channel] = (value << 14) + (banks[channel] & -2080769);
                        }

                        if(controller == 32) {
                            // The bank LSB occupies bits 7 to 13, so the program id is MSB*16384 +
                            // LSB*128 + program.
                            banks[channel] = (banks[channel] & -16257) + (value << 7);
                        }
                    }

                    if(status == 192) {
                        int channel = message & 15;
                        // The current bank is read when the program change arrives, so a later
                        // bank select affects only later program changes.
                        programs[channel] = (message >> 8 & 127) + banks[channel];
                    }

                    if(status == 144) {
                        int channel = message & 15;
                        int key = message >> 8 & 127;
                        // A note on with velocity 0 means note off in MIDI, so it marks no key.
                        if((message >> 16 & 127) > 0) {
                            int program = programs[channel];
                            BinaryBlob keys = (BinaryBlob)this.cache.get(program);
                            if(keys == null) {
                                keys = new BinaryBlob(new byte[128]);
                                this.cache.put(keys, program);
                            }

                            // Flags the key as used by this program; repeat notes set the same
                            // flag.
                            keys.data[key] = 1;
                        }
                    }

                    sequencer.start(track);
                    sequencer.mark(track);
                }
            }
        }
    }

    /**
     * Frees the key table; render will rebuild it from data on its next call.
     */
    void clear() {
        this.cache = null;
    }

    /**
     * Returns null when the archive has no bytes for the group and file; otherwise decodes them at
     * once.
     */
    public static MusicPatch create(Archive archive, int group, int file) {
        byte[] bytes = archive.readFile(group, file);
        return bytes == null?null:new MusicPatch(new Buffer(bytes));
    }
}
