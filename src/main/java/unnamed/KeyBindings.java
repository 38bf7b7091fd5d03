package unnamed;

public class KeyBindings {

    public static final int idSlotA = 53009;
    public static final int idSlotB = 53004;
    public static final int idSlotC = 53006;

    public static final String[] keyNames = {
        "None", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12", "ESC"
    };

    public static final int[] keyCodes = {
        -1, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 27
    };

    public static int[] keyBindings = {
        112, 113, 114, 27, 115, 116, 117, 118, 119, 120, -1, 121, 122, 123
    };

    /**
     * Defaults bind ESC to slot 3 and leave slot 10 unbound, and the escClosesInterface flag is
     * cleared with them.
     */
    public static void resetKeyBindings() {
        keyBindings = new int[] {
            112, 113, 114, 27, 115, 116, 117, 118, 119, 120, -1, 121, 122, 123
        };
        GameConfig2.escClosesInterface = false;
    }

    public static void clearKeyConflicts(int keyIndex, int slot) {
        for (int j = 0; j < keyBindings.length; j++) {
            if (keyCodes[keyIndex] == keyBindings[j] && j != slot && keyBindings[j] != -1) {
                keyBindings[j] = -1;
                // Slot j's dropdown sits at 53009 + 3*j, so slot 2 uses widget 53015; it is
                // reset to "None" to match the cleared binding.
                Widget.widgets.get(idSlotA + 3 * j).dropdown.setSelectedItem("None");
            }
        }
        // Taking ESC away from another slot also turns off the escClosesInterface flag and the
        // idSlotC toggle.
        if (slot != -1 && keyCodes[keyIndex] == 27 && GameConfig2.escClosesInterface) {
            GameConfig2.escClosesInterface = !GameConfig2.escClosesInterface;
            Widget.widgets.get(idSlotC).active = GameConfig2.escClosesInterface;
        }
    }

    public static void setKeyBinding(int slot, int keyIndex) {
        // Conflicts are cleared before the assignment, so a key ends up bound to at most one slot.
        clearKeyConflicts(keyIndex, slot);
        keyBindings[slot] = keyCodes[keyIndex];
        ClientRuntime.settings.save();
    }

    public static boolean selectTabForKey(int keyCode) {
        for (int i = 0; i < keyBindings.length; i++) {
            if (keyCode == keyBindings[i]) {
                ClientRuntime.setTab(i);
                return true;
            }
        }
        return false;
    }

    public static void refreshKeyLabels() {
        // Loops over keyNames.length, which must equal keyBindings.length (14).
        for (int slot = 0; slot < keyNames.length; slot++) {
            int code = keyBindings[slot];
            String label = "None";
            if (code != -1) {
                if (code == 27) {
                    label = keyNames[13];
                } else {
                    // key codes 112..123 (F1..F12) map to name indices 1..12
                    label = keyNames[code - 111];
                }
            }
            Widget.widgets.get(idSlotA + 3 * slot).dropdown.setSelectedItem(label);
        }
        Widget.widgets.get(idSlotC).active = GameConfig2.escClosesInterface;
    }
}
