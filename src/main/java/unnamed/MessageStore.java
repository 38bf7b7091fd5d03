/*
 * Keeps chat messages in a static 1000-slot array, with each message in the slot given by its own
 * index. The message with the highest index counts as the current one. latest, isLatestActive and
 * draw all find it through maxIndex and treat it as live only while its time lies ahead of the
 * current clock. draw then paints that text onto the game canvas.
 */
package unnamed;

public class MessageStore {
    public static ChatMessage[] messages = new ChatMessage[1000];

    public static void clearSlot(final int slot) {
        if (MessageStore.messages[slot] != null) {
            MessageStore.messages[slot] = null;
        }
    }

    public static ChatMessage latest() {
        final ChatMessage curr = MessageStore.messages[maxIndex()];
        if (curr != null && curr.message != null) {
            if (curr.time < System.currentTimeMillis()) {
                return null;
            } else {
                return curr;
            }
        } else {
            return null;
        }
    }

    public static void store(final ChatMessage message) {
        // Overwrites whatever was in the slot; an index outside 0 to 999 throws
        // ArrayIndexOutOfBoundsException.
        MessageStore.messages[message.index] = message;
    }

    /**
     * Scans slots in index order and returns the first message whose text equals origin ignoring
     * case, or null if none does.
     */
    public static ChatMessage find(final String origin) {
        for (final ChatMessage current : MessageStore.messages) {
            if (current != null && current.message != null && current.message.equalsIgnoreCase(origin)) {
                return current;
            }
        }
        return null;
    }

    private static int count() {
        int count = 0;
        for (final ChatMessage current : MessageStore.messages) {
            if (current != null && current.message != null) {
                ++count;
            }
        }
        return count;
    }

    public static int maxIndex() {
        // Stays 0 when no stored message has text, so callers then read slot 0 and find it empty
        // or expired.
        int index = 0;
        for (final ChatMessage current : MessageStore.messages) {
            if (current != null && current.message != null && index < current.index) {
                index = current.index;
            }
        }
        return index;
    }

    public static boolean isLatestActive() {
        final ChatMessage cur = MessageStore.messages[maxIndex()];
        return cur != null && cur.message != null && cur.time > System.currentTimeMillis();
    }

    public static void draw(final ClientRuntime client) {
        final ChatMessage message = MessageStore.messages[maxIndex()];

        if (message == null || message.message == null) {
            return;
        }
        if (message.time < System.currentTimeMillis()) {
            return;
        }
        // Fixed layout uses a constant baseline, resized layout is relative to the canvas height
        int y = !client.isResized() ? 330 : ClientRuntime.canvasHeight - 173;

        y -= client.getChatOffset();
        if (client.isOffsetEnabled()) {
            y -= 13;
        }

        client.font.drawString(message.getDisplayText(), !client.isResized() ? 5 : 0,
                y, 16776960, 0);
    }
}
