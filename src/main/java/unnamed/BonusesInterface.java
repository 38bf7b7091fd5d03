/*
 * Builds a fixed widget layout for a panel that shows the player's and a mini-me's equipment,
 * bonus values and perk slots. load creates each widget through Widget's static helpers and
 * records it, with its x/y offset, in one list of StatEntry records. The helpers text, addGrid and
 * add all append to that same list, so the order of calls fixes each child's index. Once every
 * entry is in the list, the main panel's child count is set to the list size and the children are
 * attached in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BonusesInterface extends Widget {

    public static final int MAIN_PANEL_ID = 69000;
    public static final int CLOSE_BUTTON_ID = 69002;
    public static final int EQUIPMENT_PANEL_ID = 69003;
    public static final int PLAYER_NAME_LABEL_ID = 69004;
    public static final int LEVEL_LABEL_ID = 69005;
    public static final int MODEL_SLOT_ID = 69006;
    public static final int MINI_ME_LABEL_ID = 69007;
    public static final int SUMMON_STATUS_LABEL_ID = 69008;
    public static final int PLAYER_BONUS_GRID_ID = 69015;
    public static final int MINI_ME_BONUS_GRID_ID = 69016;
    public static final int PERK_SLOT_BASE_ID = 69020;
    /**
     * The mini-me bonus labels take IDs from this base upward, one per BONUS_LABELS entry, so
     * 69040 through 69053.
     */
    public static final int MINI_ME_STAT_BASE_ID = 69040;
    public static final int SIDE_PANEL_ID = 65038;

    private static final int HEADER_COLOR = 0xFFC45A;
    private static final int VALUE_COLOR = 0xE8D7B7;
    private static final int MUTED_COLOR = 0xB99A70;
    private static final int PADDING = 8;
    private static final int PERK_ROW_Y = 260;
    private static final int ROW_SPACING = 36;
    private static final int PANEL_WIDTH = 244;
    private static final int PANEL_HEIGHT = 220;
    private static final int SIDE_PANEL_WIDTH = 97;
    private static final int GRID_ROW_Y = 56;
    private static final int GRID_START_Y = 108;
    private static final int GRID_LOWER_Y = 279;

    private static final String[] BONUS_LABELS = {
        "Stab Atk", "Slash Atk", "Crush Atk", "Magic Atk", "Range Atk",
        "Stab Def", "Slash Def", "Crush Def", "Magic Def", "Range Def",
        "Melee Str", "Range Str", "Magic Dmg", "Prayer"
    };

    /**
     * Twelve names, one for each of the twelve boxes addGrid draws, used to build each grid's
     * slotPaths.
     */
    private static final String[] SLOT_NAMES = {
        "head", "cape", "neck", "weapon", "body", "shield",
        "legs", "hands", "feet", "ring", "ammo", "aura"
    };

    private BonusesInterface() {
    }

    public static void load() {
        Widget m = Widget.createWidget(MAIN_PANEL_ID);
        m.width = 512;
        m.height = 334;

        Widget.addBox(69001, 0x9A642C, 0x17110D, 250, 512, 334);

        Widget.addBox(69009, 0x67441F, 0x211811, 246, PANEL_WIDTH, PANEL_HEIGHT);
        Widget.addBox(69010, 0x67441F, 0x211811, 246, PANEL_WIDTH, PANEL_HEIGHT);
        Widget.addBox(69011, 0x67441F, 0x211811, 246, 496, 72);

        Widget.addBox(69012, 0x5B3B1E, 0x392515, 250, 512, 32);

        List<StatEntry> s = new ArrayList<StatEntry>();
        // Offsets are relative to the main panel, and the full-size backdrop and header bar both
        // sit at the origin.
        add(s, 69001, 0, 0);
        add(s, 69012, 0, 0);
        add(s, 69009, PADDING, ROW_SPACING);
        // The second panel's x reuses PERK_ROW_Y (260), so changing that constant also moves the
        // perks header row.
        add(s, 69010, PERK_ROW_Y, ROW_SPACING);
        add(s, 69011, PADDING, 256);

        text(69013, "CHARACTER + MINI-ME EQUIPMENT", 1, HEADER_COLOR, true, 512, s, 0, PADDING);
        text(CLOSE_BUTTON_ID, "X", 1, HEADER_COLOR, true, 32, s, 480, 4);
        Widget c = Widget.widgets.get(CLOSE_BUTTON_ID);
        c.actionType = 1;
        c.tooltip = "Close";
        c.width = 32;
        c.height = 24;

        Widget.createWidget(EQUIPMENT_PANEL_ID);
        Widget q = Widget.widgets.get(EQUIPMENT_PANEL_ID);
        q.width = 88;
        q.height = 98;
        q.relativeX = 580;
        // With a height of 98 this gives 98 / 2 - 8 = 41.
        q.relativeY = (q.height / 2) - 8;
        q.anchorX = -1;
        q.anchorY = -1;
        add(s, EQUIPMENT_PANEL_ID, 14, 59);

        Widget w = Widget.createWidget(MODEL_SLOT_ID);
        w.type = 6;
        w.width = 88;
        w.height = 98;
        w.relativeX = 580;
        w.modelX = 150;
        w.modelY = 0;
        w.relativeY = (w.height / 2) - 8;
        w.scrollWidth = 420;
        w.scrollHeight = 72;
        w.anchorX = -1;
        w.anchorY = -1;
        w.hasScroll = true;
        // The model widget starts hidden and sits at (266, 59), over the mini-me side.
        w.hidden = true;
        add(s, MODEL_SLOT_ID, 266, 59);

        text(PLAYER_NAME_LABEL_ID, "Player", 1, VALUE_COLOR, true, 88, s, 14, 39);
        text(LEVEL_LABEL_ID, "Level: --", 0, MUTED_COLOR, true, 88, s, 14, 52);
        text(MINI_ME_LABEL_ID, "Mini-Me", 1, VALUE_COLOR, true, 88, s, 266, 39);
        text(SUMMON_STATUS_LABEL_ID, "Not summoned", 0, MUTED_COLOR, true, 88, s, 266, 52);

        // The player grid starts at x = 105 and the mini-me grid at x = 357, both at y = 56.
        addGrid(PLAYER_BONUS_GRID_ID, 8 + 97, GRID_ROW_Y, s);
        addGrid(MINI_ME_BONUS_GRID_ID, 8 + 97 + 252, GRID_ROW_Y, s);

        text(69014, "PLAYER BONUSES", 0, HEADER_COLOR, false, 116, s, 15, 162);
        text(69017, "MINI-ME BONUSES", 0, HEADER_COLOR, false, 116, s, 267, 162);
        for (int i = 0; i < BONUS_LABELS.length; i++) {
            // The first seven labels fill column 0 and the other seven fill column 1. For example,
            // i = 10 ("Melee Str") lands in column 1, row 3, giving player x = 132 and y = 207.
            int column = i < 7 ? 0 : 1;
            int row = i < 7 ? i : i - 7;
            int playerX = 15 + (column * 117);
            int miniMeX = 267 + (column * 117);
            int y = 174 + (row * 11);
            // Player label IDs are PLAYER_BONUS_GRID_ID + 5 + i, so they run from 69020 to 69033,
            // the same range that starts at PERK_SLOT_BASE_ID.
            text(PLAYER_BONUS_GRID_ID + 5 + i, BONUS_LABELS[i] + ": --", 0, VALUE_COLOR, false, 116, s, playerX, y);
            text(MINI_ME_STAT_BASE_ID + i, BONUS_LABELS[i] + ": --", 0, VALUE_COLOR, false, 116, s, miniMeX, y);
        }

        text(69018, "PLAYER PERKS  \u2022  right-click a perk to remove it", 0, HEADER_COLOR, true, 496, s, PADDING, PERK_ROW_Y);
        // Nine boxes with IDs 69070 to 69078 step 33 pixels apart, starting at x = 108
        // (GRID_START_Y used as an x offset), so the last one sits at x = 372 with y = 279.
        for (int slotIndex = 0; slotIndex < 9; slotIndex++) {
            int slotId = 69070 + slotIndex;
            Widget.addBox(slotId, 0x76502E, 0x140E0A, 228, 32, 32);
            add(s, slotId, GRID_START_Y + (slotIndex * 33), GRID_LOWER_Y);
        }
        // The side item grid is placed at the same origin as the first perk box. Its first action
        // is "Remove" and the other five action slots are null.
        Widget.addItemGrid(SIDE_PANEL_ID, 9, 1, 1, 0, true, false);
        Widget.widgets.get(SIDE_PANEL_ID).actions = new String[]{"Remove", null, null, null, null, null};
        add(s, SIDE_PANEL_ID, GRID_START_Y, GRID_LOWER_Y);

        // The entry count is set before any `setChild` call, sized to the finished list.
        m.setChildCount(s.size());
        // Children are attached in the order they were recorded, so list index i becomes child
        // index i.
        for (int i = 0; i < s.size(); i++) {
            StatEntry e = s.get(i);
            m.setChild(i, e.widgetId, e.offsetX, e.offsetY);
        }
    }

    private static void addGrid(int id, int x, int y, List<StatEntry> s) {
        for (int slot = 0; slot < 12; slot++) {
            // The player grid's boxes get IDs 69080 to 69091; any other id gets 69092 to 69103.
            int slotId = 69080 + ((id == PLAYER_BONUS_GRID_ID) ? 0 : 12) + slot;
            Widget.addBox(slotId, 0x76502E, 0x140E0A, 228, 32, 32);
            // Four boxes per row, 36 pixels apart. Slot 5, for example, is column 1, row 1, at (x
            // + 36, y + 36).
            add(s, slotId, x + ((slot % 4) * 36), y + ((slot / 4) * 36));
        }
        // The item grid is recorded after its twelve boxes, so its child entry follows them.
        Widget.addItemGrid(id, 4, 3, 4, 4, false, false);
        Widget g = Widget.widgets.get(id);
        g.actions = new String[6];
        g.slotPaths = new String[SLOT_NAMES.length];
        for (int i = 0; i < SLOT_NAMES.length; i++) {
            // Builds paths such as "equipment-slots/head", in the same order as SLOT_NAMES.
            g.slotPaths[i] = "equipment-slots/" + SLOT_NAMES[i];
        }
        add(s, id, x, y);
    }

    /**
     * Every text widget is 14 pixels tall, with its width given by the caller, and is recorded as
     * a child at (x, y).
     */
    private static void text(int id, String value, int font, int color, boolean center, int width, List<StatEntry> s, int x, int y) {
        Widget.addText(id, value, font, color, center, true);
        Widget w = Widget.widgets.get(id);
        w.width = width;
        w.height = 14;
        add(s, id, x, y);
    }

    /**
     * Appends without checking for duplicates, so an id added twice becomes two child entries.
     */
    private static void add(List<StatEntry> s, int id, int x, int y) {
        s.add(new StatEntry(id, x, y));
    }

    /**
     * Holds one child's widget id and its offset inside the main panel, all set at construction.
     */
    static final class StatEntry {
        final int widgetId;
        final int offsetX;
        final int offsetY;

        StatEntry(int widgetId, int offsetX, int offsetY) {
            this.widgetId = widgetId;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
