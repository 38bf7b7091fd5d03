package unnamed;

/**
 * The group is (id - 53009) / 3, so ids 53009 to 53011 map to option 0 and 53012 to option 1.
 */
public class IdIndexSelector implements SelectionListener {
    @Override
    public void select(int index, Widget w) {
        // Widget ids start at 53009 and come in groups of three
        KeyBindings.setKeyBinding((w.id - KeyBindings.idSlotA)/3, index);
    }
}
