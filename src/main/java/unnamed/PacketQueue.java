/*
 * Keeps a bounded, process-wide log of recent packets: record stores a copy of each buffer's first
 * length bytes and drops the oldest entries, while printPackets, describe and clear read or reset
 * that log. All four methods are static synchronized, so they share the class lock over one deque.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;
import java.util.StringJoiner;

public class PacketQueue {

    private static Queue<LoggedPacket> packets = new ArrayDeque<>();

    public synchronized static void record(int sourceOpcode, int length, byte[] buffer) {
        // The copy keeps later reuse of the caller's buffer from changing the logged bytes; a
        // length larger than buffer throws before anything is queued.
        byte[] buf = new byte[length];
        System.arraycopy(buffer, 0, buf, 0, length);
        packets.add(new LoggedPacket(sourceOpcode, length, buf));
        // keep only the 10 most recent packets
        while (packets.size() > 10){
            packets.poll();
        }
    }

    public synchronized static void printPackets() {
        try {
            // Any exception from the snapshot or formatting is printed, not thrown.
            ArrayList<LoggedPacket> packetArrayList = new ArrayList<LoggedPacket>(packets);
            System.err.println(ListFormatter.format(packetArrayList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static String describe() {
        StringJoiner stringJoiner = new StringJoiner(", ");
        for (LoggedPacket packet : packets) {
            stringJoiner.add(packet.opcode + "/" + packet.length);
        }

        // An empty queue gives "none"; otherwise e.g. "5/12, 7/3".
        return stringJoiner.length() == 0 ? "none" : stringJoiner.toString();
    }

    public synchronized static void clear() {
        packets.clear();
    }

    static class LoggedPacket {

        final int opcode;
        final int length;
        private final byte[] buffer;

        public LoggedPacket(int opcode, int length, byte[] buffer) {
            this.opcode = opcode;
            this.length = length;
            this.buffer = buffer;
        }

        @Override
        public String toString() {
            return "LoggedPacket{" +
                    "opcode=" + opcode +
                    ", length=" + length +
                    ", buffer=" + Arrays.toString(buffer) +
                    '}';
        }
    }
}
