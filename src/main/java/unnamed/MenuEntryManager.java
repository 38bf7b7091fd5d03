/*
 * Keeps a table of up to 500 menu entries, indexed by each entry's idx, created by start and
 * dropped by stop. Entries are written at the client's menuOptionCount, and each one is posted to
 * the client's callbacks as a MenuEntryAdded event.
 */
package unnamed;

import java.util.Arrays;

import net.runelite.api.events.MenuEntryAdded;

public class MenuEntryManager {
    private final ClientRuntime client;

    private MenuEntry[] menuEntries = null;

    public void start() {
        this.menuEntries = new MenuEntry[500];
    }

    public void stop() {
        this.menuEntries = null;
    }

    public MenuEntry putMenuEntry(MenuEntry entry) {
        // Indexes of 500 and above are refused with null, and start must run first because the
        // table is null before it.
        if (entry.getIdx() >= 500) return null;
        this.menuEntries[entry.getIdx()] = entry;
        return this.menuEntries[entry.getIdx()];
    }
    public void clearEntries() {

    }

    public MenuEntry getMenuEntryAt(int index) {
        return ClientRuntime.client.getMenuEntries()[index];
    }
    public void reset() {
        // The count and the table are cleared together, so the next add writes from slot 0.
        this.client.menuOptionCount = 0;

        Arrays.fill(this.menuEntries, null);
    }
    public void addCancelEntry() {
        this.putMenuEntry(new MenuEntry(0)
                .setOption("Cancel").setType(1107));

        this.client.getCallbacks().post(
                new MenuEntryAdded(
                        this.menuEntries[0]));

        // Setting the count to 1 makes the next addEntry land in slot 1, after Cancel.
        this.client.menuOptionCount = 1;
    }

    /**
     * Adds an entry above those added before it and posts it to the host.
     */
    public void addEntry(String option, int type) {
        putMenuEntry(new MenuEntry(client.menuOptionCount).setOption(option).setType(type));
        // Reads back the slot just written before the count below is advanced.
        client.getCallbacks().post(new MenuEntryAdded(menuEntries[client.menuOptionCount]));
        client.menuOptionCount++;
    }

    public MenuEntry[] getMenuEntries() {
        return menuEntries;
    }
    public void setMenuEntries(MenuEntry[] entries) {
        this.menuEntries = entries;
    }

    public MenuEntryManager(ClientRuntime client)
    {
        this.client = client;
    }
}
