/*
 * Abstract SlotAllocator base that keeps the TaskEntryRow given at construction and exposes it
 * through getTaskEntry.
 */
package unnamed;

public abstract class BaseSettingsWidget extends SlotAllocator {
    private final TaskEntryRow taskEntry;

    public BaseSettingsWidget(int slot, TaskEntryRow taskEntry) {
        super(slot);
        this.taskEntry = taskEntry;
    }

    public TaskEntryRow getTaskEntry() {
        return this.taskEntry;
    }
}
