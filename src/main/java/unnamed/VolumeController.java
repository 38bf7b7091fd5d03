/*
 * Keeps a 14-bit volume for each of the 16 MIDI channels and sends scaled copies through the
 * abstract sendMessage as controller 7 (coarse) and 39 (fine) pairs. computeVolume scales each
 * level by the shared ClientRuntime.volume, so changing either one resends the affected channels.
 * setVolume intercepts volume and reset-controller messages and sends the scaled value in their
 * place.
 */
package unnamed;

abstract class VolumeController extends Worker {

    /**
     * Coarse part in bits 7-13, fine part in bits 0-6; the default 12800 is coarse 100, fine 0.
     */
    public static int[] channelLevels = new int[]{(100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7), (100 << 7)};

    final void setAttenuatedVolume(int attenuation, int baseVolume, long time) {
        // scales the base volume by 10^(-attenuation / 2000)
        int volume = (int) (baseVolume * Math.pow(0.1, attenuation * 0.0005) + 0.5);
        // Unchanged rounded volume sends nothing.
        if (volume != ClientRuntime.volume) {
            ClientRuntime.volume = volume;
            for (int channel = 0; channel < 16; ++channel) {
                int level = computeVolume(channel);
                sendMessage((176 + channel), 7, (level >> 7), time);
                sendMessage((176 + channel), 39, (level & 0x7F), time);
            }
        }
    }

    abstract void sendMessage(int status, int data1, int data2, long time);

    /**
     * Returns false for anything it did not consume and re-send.
     */
    final boolean setVolume(int status, int data, int value, long time) {
        if ((status & 0xF0) == 176) {
            // Controller 121 resets controllers, so the stored level returns to default and its
            // scaled value follows the reset.
            if (data == 121) {
                sendMessage(status, data, value, time);
                int channel = (status & 0xF);
                channelLevels[channel] = (100 << 7);
                int level = computeVolume(channel);
                sendMessage(status, 7, (level >> 7), time);
                sendMessage(status, 39, (level & 0x7F), time);
                return true;
            }
            if (data == 7 || data == 39) {
                int channel = (status & 0xF);
                if (data == 7) {
                    // Replaces the coarse bits, keeping the fine ones.
                    channelLevels[channel] = ((channelLevels[channel] & 0x7F) + (value << 7));
                } else {
                    // Keeps bits 7-13, replacing the fine bits.
                    channelLevels[channel] = ((channelLevels[channel] & 0x3F80) + value);
                }
                int level = computeVolume(channel);
                sendMessage(status, 7, (level >> 7), time);
                sendMessage(status, 39, (level & 0x7F), time);
                return true;
            }
        }
        return false;
    }

    /**
     * Stored levels are left untouched.
     */
    final void resetAll(long time) {
        for (int channel = 0; channel < 16; ++channel) {
            sendMessage((176 + channel), 123, 0, time);
        }
        for (int channel = 0; channel < 16; ++channel) {
            sendMessage((176 + channel), 120, 0, time);
        }
        for (int channel = 0; channel < 16; ++channel) {
            sendMessage((176 + channel), 121, 0, time);
        }
        for (int channel = 0; channel < 16; ++channel) {
            sendMessage((176 + channel), 0, 0, time);
        }
        for (int channel = 0; channel < 16; ++channel) {
            sendMessage((176 + channel), 32, 0, time);
        }
        for (int channel = 0; channel < 16; ++channel) {
            sendMessage((192 + channel), 0, 0, time);
        }
    }

    final void setMasterVolume(int volume, long time) {
        ClientRuntime.volume = volume;
        for (int i = 0; i < 16; ++i) {
            channelLevels[i] = (100 << 7);
        }
        for (int channel = 0; channel < 16; ++channel) {
            int level = computeVolume(channel);
            sendMessage((176 + channel), 7, (level >> 7), time);
            sendMessage((176 + channel), 39, (level & 0x7F), time);
        }
    }

    private static int computeVolume(int channel) {
        int level = channelLevels[channel];
        // With volume 256 a level is unchanged: 256*12800>>8 = 12800, times 12800, square root
        // 12800.
        return (int) (Math.sqrt(((ClientRuntime.volume * level >> 8) * level)) + 0.5);
    }
}
