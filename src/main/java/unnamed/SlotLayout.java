/*
 * Holds three fixed tables of slot codes, a helper that sets up a slot widget of type 22 with a
 * fixed size, and a test of a code against the second table shifted by four.
 */
package unnamed;

public class SlotLayout extends Widget {

    private static int spriteBase = 24320;
    private static int spriteAddress = 9371648;
    public static int[] slotCodesA = { 25100, 25120, 25140, 25160, 25180, 25200, 25220, 25240 };
    public static int[] slotCodesB = { 25300, 25320, 25340, 25360, 25380, 25400, 25420, 25440 };
    public static int[] slotCodesC = { 25800, 25820, 25840, 25860, 25880, 25900, 25920, 25940 };

    private static void createSlot(int id, int contentId) {
        Widget widget = Widget.createWidget(id);
        widget.id = id;
        widget.type = 22;
        widget.width = 115;
        widget.height = 110;
        widget.contentId = contentId;
    }

    public static boolean matchesSlotB(int code) {
        for (int index = 0; index < slotCodesB.length; index++) {
            // A code matches only when it is exactly four above an entry, so 25104 matches through
            // 25100, while 25100 itself does not.
            if (code == slotCodesB[index] + 4) {
                return true;
            }
        }
        return false;
    }
}
