/*
 * Builds a teleport directory window as a tree of widgets and can rebuild it while keeping what it
 * showed. `open` picks a scale from the client state and calls `buildWindow`. `buildWindow` first
 * snapshots the current contents with `newDestination`, but only if an earlier build finished. It
 * then recreates every widget at the new scale and writes the snapshot back with
 * `applyDestination`. The static fields `uiScale`, `initialized` and `destinationIcons` are shared
 * by all the methods. `uiScale` must be set before any `scale` call, and `destinationIcons` must
 * be loaded before `setIcon` can change a row.
 */
package unnamed;

public final class TeleportDirectory extends Widget {
    /**
     * Widget ids; each *_BASE group takes base plus an index, and the groups sit back to back,
     * e.g. `ENTRY_BASE` 13431 through 13480 for 50 rows. Changing a count or base can therefore
     * collide with a neighbouring id.
     */
    public static final int MAIN_WINDOW = 13400;
    public static final int TELEPORT_BUTTON = 52111;
    public static final int DETAIL_HEADER = 13430;
    public static final int LIST_FRAME = 13498;
    public static final int SCROLLBAR = 13499;
    public static final int ENTRY_BASE = 13431;
    public static final int ENTRY_CLICK_BASE = 52119;
    public static final int ICON_BASE = 52094;
    public static final int CLOSE_BUTTON = 13501;
    private static final int CLOSE_BUTTON_X = 13502;
    public static final int ROW_BASE = 13600;
    private static final int ICON_HOVER_BASE = 13650;
    public static final int SELECT_BUTTON = 13500;
    public static final int TELEPORT_LABEL = 13503;

    private static final int TITLE_ID = 13402;
    private static final int SUBTITLE_ID = 13403;
    private static final int DETAIL_TITLE_ID = 13404;
    private static final int DESTINATIONS_ID = 13405;
    private static final int HINT_ID = 13406;
    private static final int DROP_VIEWER_ID = 13407;
    private static final int NPC_PREVIEW_ID = 13408;
    private static final int LABEL_BASE = 13412;
    private static final int FIELD_LABEL_BASE = 13419;
    private static final int FIELD_VALUE_BASE = 13424;
    private static final int TELEPORT_TEXT_ID = 13429;
    private static final int WINDOW_FRAME = 13510;
    private static final int WINDOW_INNER = 13511;
    private static final int LEFT_PANEL = 13512;
    private static final int RIGHT_PANEL = 13513;
    private static final int BOTTOM_PANEL = 13514;
    private static final int TOP_PANEL = 13515;
    private static final int ICON_ROW_BASE = 13520;
    private static final int DEST_ROW_BASE = 13530;
    private static final int HEADER_BAR = 13580;
    /**
     * Must match the length of `CATEGORY_NAMES` and of the category icon array built in
     * `buildWindow`, both 7.
     */
    private static final int CATEGORY_COUNT = 7;
    /**
     * Sets the number of list rows; each row adds four children, so 50 rows give the 200 slots
     * reserved on `DETAIL_HEADER`.
     */
    private static final int MAX_DESTINATIONS = 50;

    private static final String[] CATEGORY_NAMES = {
            "Bosses", "Monsters", "Wilderness", "Cities", "Skilling", "Minigames", "Dungeons"
    };

    private static final int PADDING = 8;
    private static final int SPACING = 8;

    /**
     * Multiplier that `scale` applies to every size and position; `buildWindow` overwrites it with
     * 1.25 or 1.0 on each build.
     */
    private static double uiScale = 1.25;

    /**
     * Stays false until the first build ends, so the first build takes no snapshot.
     */
    private static boolean initialized = false;
    /**
     * Indexed by the values `categoryIndex` returns; null before the first build, in which case
     * `setIcon` returns without changing anything.
     */
    private static Sprite[] destinationIcons;

    private TeleportDirectory() {}

    public static void open(Font[] fonts) {
        // High-DPI scaling is used when there is no client yet or when the client is resized.
        buildWindow(fonts, ClientRuntime.client == null || ClientRuntime.client.isResized());
    }

    public static void buildWindow(Font[] fonts, boolean highDpi) {
        // keep the current selection so a rebuild (e.g. after a scale change) restores it
        Destination saved = initialized ? newDestination() : null;
        // Has to run before any `scale` call below, e.g. at 1.25 a width of 502 becomes
        // `Math.round(627.5)` = 628, and a height of 323 becomes 404.
        uiScale = highDpi ? 1.25 : 1.0;

        // Category button icons, in the same order as `CATEGORY_NAMES`.
        Sprite[] icons = new Sprite[] {
                loadIcon("icon-boss.png"),
                loadIcon("icon-monster.png"),
                loadIcon("icon-wilderness.png"),
                loadIcon("icon-city.png"),
                loadIcon("icon-skilling.png"),
                loadIcon("icon-minigames.png"),
                loadIcon("icon-dungeon.png")
        };
        // Row icons ordered by the `categoryIndex` results: 0 Monsters and 1 Bosses share the
        // combat icon, 5 Wilderness uses the skull, 6 Cities the city icon.
        destinationIcons = new Sprite[] {
                loadIcon("icon-combat.png"),
                loadIcon("icon-combat.png"),
                loadIcon("icon-minigames.png"),
                loadIcon("icon-dungeon.png"),
                loadIcon("icon-skilling.png"),
                loadIcon("icon-skull.png"),
                loadIcon("icon-city.png")
        };

        Widget mainWindow = createWidget(MAIN_WINDOW);
        mainWindow.width = scale(502);
        mainWindow.height = scale(323);
        // The child count is reset before the `placeWidget` calls near the end add the window's
        // children.
        mainWindow.setChildCount(0);

        addBox(WINDOW_FRAME,
                10648636, 1184015, 255, scale(502), scale(323));
        addBox(WINDOW_INNER,
                7690794, 1907222, 250, scale(486), scale(33));
        addBox(LEFT_PANEL,
                6772531, 1512980, 250, scale(159), scale(238));
        addBox(RIGHT_PANEL,
                6772531, 1512980, 250, scale(198), scale(135));
        addBox(TOP_PANEL,
                6772531, 1512980, 250, scale(118), scale(135));
        addBox(BOTTOM_PANEL,
                6772531, 1512980, 250, scale(322), scale(96));
        addBox(HEADER_BAR,
                10648636, 3812637, 255, scale(112), scale(27));

        addText(TITLE_ID, "TELEPORT DIRECTORY", fonts, 2, 15844955, true, true);
        setSize(TITLE_ID, scale(486), scale(16));
        addText(SUBTITLE_ID, "Browse destinations, preview targets, and review drops", fonts, 0, 12102285, true, true);
        setSize(SUBTITLE_ID, scale(486), scale(12));
        addText(DETAIL_TITLE_ID, "DESTINATION DETAILS", fonts, 1, 15252302, false, true);
        addText(DESTINATIONS_ID, "Destinations", fonts, 1, 14141607, false, true);
        addText(HINT_ID, "Select one to review", fonts, 0, 9405551, false, true);
        addText(DROP_VIEWER_ID, "DROP VIEWER", fonts, 1, 15252302, false, true);
        addText(NPC_PREVIEW_ID, "NPC PREVIEW", fonts, 1, 15252302, true, true);
        setSize(NPC_PREVIEW_ID, scale(100), scale(12));
        addText(TELEPORT_LABEL, "Select a destination", fonts, 0, 12102285, true, true);
        setSize(TELEPORT_LABEL, scale(106), scale(12));

        // Model preview widget; `modelId` starts at -1 and is replaced by `applyDestination` when
        // a snapshot carries a `sortKey`.
        Widget selectButton = createWidget(SELECT_BUTTON);
        selectButton.type = 6;
        selectButton.width = scale(106);
        selectButton.height = scale(87);
        selectButton.modelZoom = 550;
        selectButton.modelRotationX = 150;
        selectButton.modelRotationY = 0;
        selectButton.animationId = -1;
        selectButton.activeAnimationId = -1;
        selectButton.modelEnabled = true;
        selectButton.modelId = -1;
        selectButton.modelCameraX = 420;
        selectButton.modelCameraY = 82;
        selectButton.modelOffsetX = 0;
        selectButton.modelOffsetY = scale(24);
        selectButton.modelType = 6;
        selectButton.modelRoll = 0;

        // The five label slots line up with the five entries of `Destination.fieldValues`.
        String[] labels = new String[] {"Name:", "Category:", "Location:", "Risk:", "Status:"};
        for (int index = 0; index < labels.length; index++) {
            addText(FIELD_LABEL_BASE + index, labels[index], fonts, 0, 11115648, false, true);
            Widget label = widgets.get(FIELD_LABEL_BASE + index);
            label.width = scale((new int[] {44, 44, 44, 32, 44})[index]);
            label.height = scale(12);
        }
        for (int index = 0; index < labels.length; index++) {
            // Index 0, the name value, uses font 1 and its own colour; the other values use font
            // 0.
            addText(FIELD_VALUE_BASE + index, "", fonts, index == 0 ? 1 : 0, index == 0 ? 15782254 : 14208954, false, true);
            Widget value = widgets.get(FIELD_VALUE_BASE + index);
            value.width = scale((new int[] {126, 126, 126, 38, 50})[index]);
            value.height = scale(12);
        }
        // Each category gets a background box, a clickable area of the same size with a "View …"
        // tooltip, a text label and an icon sprite.
        for (int index = 0; index < CATEGORY_COUNT; index++) {
            int rowId = ICON_ROW_BASE + index;
            int iconId = ICON_BASE + index;
            int labelId = LABEL_BASE + index;
            int hoverId = ICON_HOVER_BASE + index;
            addBox(rowId, 7429174, 2433564, 250, scale(66), scale(24));
            createButton(iconId, scale(66), scale(24), "View " + CATEGORY_NAMES[index]);
            addText(labelId, CATEGORY_NAMES[index], fonts, 0, 15779158, false, true);
            setSize(labelId, scale(45), scale(12));
            addSprite(hoverId, icons[index]);
        }
        createButton(CLOSE_BUTTON, scale(18), scale(18), "Close teleport directory");
        addText(CLOSE_BUTTON_X, "X", fonts, 1, 15252302, true, true);
        setSize(CLOSE_BUTTON_X, scale(18), scale(18));
        createButton(TELEPORT_BUTTON, scale(112), scale(27), "Teleport");
        addText(TELEPORT_TEXT_ID, "TELEPORT", fonts, 1, 16769146, true, true);
        setSize(TELEPORT_TEXT_ID, scale(112), scale(16));

        Widget entryHeader = createWidget(DETAIL_HEADER);
        entryHeader.width = scale(151);
        entryHeader.height = scale(197);
        entryHeader.scrollHeight = scale(1000);
        // 200 child slots, four for each of the `MAX_DESTINATIONS` rows filled below.
        entryHeader.setChildCount(200);

        // four children per destination row: background, click area, icon, name
        int slot = 0;
        // Rows are 20 unscaled units apart and 19 tall, leaving a 1-unit gap. The last row, n =
        // 49, starts at 980 and ends at 999, inside the scroll height of 1000.
        for (int n = 0; n < MAX_DESTINATIONS; n++) {
            int offsetY = n * 20;
            int destRowId = DEST_ROW_BASE + n;
            int entryClickId = ENTRY_CLICK_BASE + n;
            int entryId = ENTRY_BASE + n;
            int rowId = ROW_BASE + n;
            // Row fill colour alternates on the parity of n.
            addBox(destRowId, 3419685, n % 2 == 0 ? 1973272 : 1644566, 245, scale(149), scale(19));
            createButton(entryClickId, scale(149), scale(19), "Select destination");
            addText(entryId, "", fonts, 0, 15320157, false, true);
            Widget entry = widgets.get(entryId);
            entry.width = scale(126);
            entry.height = scale(13);
            // Every row icon starts as entry 0 and carries the full icon array.
            addSprite(rowId, destinationIcons[0]).sprites = destinationIcons;
            entryHeader.setChild(slot++, destRowId, 0, scale(offsetY));
            entryHeader.setChild(slot++, entryClickId, 0, scale(offsetY));
            // The icon is inset 4 across and 2 down; the name text sits 21 across and 3 down
            // within the row.
            entryHeader.setChild(slot++, rowId, scale(4), scale(offsetY + 2));
            entryHeader.setChild(slot++, entryId, scale(21), scale(offsetY + 3));
        }

        addItemGrid(SCROLLBAR, 8, 8, scale(5), scale(5), false, false);

        Widget listFrame = createWidget(LIST_FRAME);
        listFrame.width = scale(306);
        listFrame.height = scale(63);
        listFrame.scrollHeight = scale(291);
        listFrame.setChildCount(1);
        // The list frame scrolls a single child, the item grid, shifted 5 units right.
        listFrame.setChild(0, SCROLLBAR, scale(5), 0);

        // Coordinates here are unscaled; `placeWidget` scales them.
        placeWidget(mainWindow, WINDOW_FRAME, 0, 0);
        placeWidget(mainWindow, WINDOW_INNER, 8, 8);
        placeWidget(mainWindow, TITLE_ID, 8, 12);
        placeWidget(mainWindow, SUBTITLE_ID, 8, 28);
        placeWidget(mainWindow, CLOSE_BUTTON, 469, 15);
        placeWidget(mainWindow, CLOSE_BUTTON_X, 469, 15);

        int startY = 11;
        // The value held in `y` is passed as the x coordinate, so categories run left to right 69
        // apart, e.g. index 6 lands at 11 + 6·69 = 425.
        for (int index = 0; index < CATEGORY_COUNT; index++) {
            int y = startY + index * 69;
            placeWidget(mainWindow, ICON_ROW_BASE + index, y, 48);
            placeWidget(mainWindow, ICON_BASE + index, y, 48);
            placeWidget(mainWindow, ICON_HOVER_BASE + index, y + 4, 53);
            placeWidget(mainWindow, LABEL_BASE + index, y + 20, 54);
        }

        placeWidget(mainWindow, LEFT_PANEL, 8, 77);
        placeWidget(mainWindow, DESTINATIONS_ID, 19, 83);
        placeWidget(mainWindow, HINT_ID, 19, 96);
        placeWidget(mainWindow, DETAIL_HEADER, 12, 112);
        placeWidget(mainWindow, RIGHT_PANEL, 172, 77);
        placeWidget(mainWindow, DETAIL_TITLE_ID, 183, 84);
        // `widths` supplies the label x positions and `xs` the value x positions. Risk and Status
        // share row 160: Risk has its label at 183 and value at 215, Status its label at 261 and
        // value at 309.
        int[] widths = new int[] {183, 183, 183, 183, 261};
        int[] xs = new int[] {228, 228, 228, 215, 309};
        int[] ys = new int[] {106, 124, 142, 160, 160};
        for (int index = 0; index < labels.length; index++) {
            placeWidget(mainWindow, FIELD_LABEL_BASE + index, widths[index], ys[index]);
            placeWidget(mainWindow, FIELD_VALUE_BASE + index, xs[index], ys[index]);
        }
        placeWidget(mainWindow, HEADER_BAR, 245, 179);
        placeWidget(mainWindow, TELEPORT_BUTTON, 245, 179);
        placeWidget(mainWindow, TELEPORT_TEXT_ID, 245, 184);
        placeWidget(mainWindow, TOP_PANEL, 376, 77);
        placeWidget(mainWindow, NPC_PREVIEW_ID, 385, 84);
        placeWidget(mainWindow, SELECT_BUTTON, 382, 99);
        placeWidget(mainWindow, TELEPORT_LABEL, 382, 191);
        placeWidget(mainWindow, BOTTOM_PANEL, 172, 219);
        placeWidget(mainWindow, DROP_VIEWER_ID, 183, 225);
        placeWidget(mainWindow, LIST_FRAME, 178, 244);

        // Restoring happens only after all widgets exist, because `applyDestination` writes into
        // them.
        if (saved != null) {
            applyDestination(saved);
        }
        // Set last, so a later build takes a snapshot only when this build has completed.
        initialized = true;
    }

    public static void refresh() {}

    /**
     * Overwrites the size of a widget that an `add*` or `createWidget` call has already created.
     */
    private static void setSize(int id, int width, int height) {
        Widget w = widgets.get(id);
        w.width = width;
        w.height = height;
    }

    /**
     * Icons are loaded from the classpath folder /teleport-wayfinder/.
     */
    private static Sprite loadIcon(String s) {
        return new Sprite(TeleportDirectory.class.getResource("/teleport-wayfinder/" + s));
    }

    /**
     * `id` is a row index from 0 to 49. An icon index outside `destinationIcons`, such as the 7
     * passed for empty rows, leaves the row sprite as it was.
     */
    private static void setIcon(int id, int index) {
        if (id < 0 || id >= MAX_DESTINATIONS || destinationIcons == null) {
            return;
        }

        Widget w = widgets.get(ROW_BASE + id);
        if (w != null && index >= 0 && index < destinationIcons.length) {
            w.sprite = destinationIcons[index];
            w.activeSprite = destinationIcons[index];
        }
    }

    /**
     * Shared setup for clickable areas: type 5 and action type 1, with the given tooltip and size.
     */
    private static void createButton(int id, int width, int height, String tooltip) {
        Widget w = createWidget(id);
        w.type = 5;
        w.actionType = 1;
        w.tooltip = tooltip;
        w.width = width;
        w.height = height;
    }

    private static void placeWidget(Widget parent, int id, int x, int y) {
        parent.addChild(id, scale(x), scale(y));
    }

    private static int scale(int value) {
        // Rounds half up, e.g. 197 · 1.25 = 246.25 gives 246.
        return (int) Math.round(value * uiScale);
    }

    /**
     * Copies a snapshot back into the widgets. `setMessage` skips null strings, so a missing value
     * keeps the text the fresh build gave it.
     */
    private static void applyDestination(Destination dest) {
        setMessage(DESTINATIONS_ID, dest.heading);
        for (int index = 0; index < dest.destinationNames.length; index++) {
            setMessage(ENTRY_BASE + index, dest.destinationNames[index]);
        }
        for (int index = 0; index < dest.fieldValues.length; index++) {
            setMessage(FIELD_VALUE_BASE + index, dest.fieldValues[index]);
        }
        setMessage(TELEPORT_LABEL, dest.footer);

        // The two scroll positions are restored from the `normalColor` and `hoverColor` fields,
        // matching how `newDestination` fills them.
        Widget teleport = widgets.get(DETAIL_HEADER);
        if (teleport != null) {
            teleport.scrollPosition = dest.normalColor;
        }
        Widget detail = widgets.get(LIST_FRAME);
        if (detail != null) {
            detail.scrollPosition = dest.hoverColor;
        }
        Widget listFrame = widgets.get(SCROLLBAR);
        if (listFrame != null && dest.positionsX != null && dest.positionsY != null) {
            // Copies only as many entries as both arrays hold, so a grid of a different size
            // neither overflows nor fails.
            System.arraycopy(dest.positionsX, 0, listFrame.itemIds, 0, Math.min(dest.positionsX.length, listFrame.itemIds.length));
            System.arraycopy(dest.positionsY, 0, listFrame.itemAmounts, 0, Math.min(dest.positionsY.length, listFrame.itemAmounts.length));
        }
        // The heading decides the icon used for every named row; an unknown heading gives 1.
        int idx = categoryIndex(dest.heading);
        for (int n = 0; n < dest.destinationNames.length; n++) {
            // index 7 is past the icon list, so empty rows keep their current sprite
            setIcon(n, dest.destinationNames[n] != null && !dest.destinationNames[n].isEmpty() ? idx : 7);
        }
        // The preview model is restored only when `sortKey` is non-null. `newDestination` sets it
        // whenever the preview widget exists.
        if (dest.sortKey != null) {
            Widget entryClick = widgets.get(SELECT_BUTTON);
            if (entryClick != null) {
                entryClick.modelEnabled = true;
                entryClick.modelId = dest.sortKey;
                entryClick.modelRoll = dest.scrollX;
                entryClick.modelZoom = dest.scrollLimit;
                entryClick.animationId = dest.scrollTop;
                entryClick.activeAnimationId = dest.scrollBottom;
            }
        }
    }

    /**
     * Reads the current widget state into a new `Destination`. The grid arrays are cloned, so the
     * snapshot survives a rebuild that replaces them.
     */
    private static Destination newDestination() {
        Destination dest = new Destination();
        dest.heading = getMessage(DESTINATIONS_ID);
        dest.destinationNames = new String[MAX_DESTINATIONS];
        for (int index = 0; index < MAX_DESTINATIONS; index++) {
            // Reads all 50 row names; a missing widget yields null, which `applyDestination` later
            // skips.
            dest.destinationNames[index] = getMessage(ENTRY_BASE + index);
        }
        dest.fieldValues = new String[5];
        for (int index = 0; index < dest.fieldValues.length; index++) {
            dest.fieldValues[index] = getMessage(FIELD_VALUE_BASE + index);
        }
        dest.footer = getMessage(TELEPORT_LABEL);
        Widget preview = widgets.get(SELECT_BUTTON);
        if (preview != null) {
            dest.sortKey = preview.modelId;
            dest.scrollX = preview.modelRoll;
            dest.scrollLimit = preview.modelZoom;
            dest.scrollTop = preview.animationId;
            dest.scrollBottom = preview.activeAnimationId;
        }
        Widget entryList = widgets.get(DETAIL_HEADER);
        if (entryList != null) {
            dest.normalColor = entryList.scrollPosition;
        }
        Widget listFrame = widgets.get(LIST_FRAME);
        if (listFrame != null) {
            dest.hoverColor = listFrame.scrollPosition;
        }
        Widget itemGrid = widgets.get(SCROLLBAR);
        if (itemGrid != null && itemGrid.itemIds != null && itemGrid.itemAmounts != null) {
            dest.positionsX = itemGrid.itemIds.clone();
            dest.positionsY = itemGrid.itemAmounts.clone();
        }
        return dest;
    }

    private static String getMessage(int id) {
        Widget w = widgets.get(id);
        return w == null ? null : w.message;
    }

    private static void setMessage(int id, String message) {
        Widget w = widgets.get(id);
        if (w != null && message != null) {
            w.message = message;
        }
    }

    /**
     * The result indexes `destinationIcons`, not `CATEGORY_NAMES`, so the order differs, e.g.
     * "Bosses" maps to 1, the combat icon. Null or any unlisted name also maps to 1.
     */
    private static int categoryIndex(String s) {
        if ("Monsters".equals(s)) return 0;
        if ("Bosses".equals(s)) return 1;
        if ("Minigames".equals(s)) return 2;
        if ("Dungeons".equals(s)) return 3;
        if ("Skilling".equals(s)) return 4;
        if ("Wilderness".equals(s)) return 5;
        if ("Cities".equals(s)) return 6;
        return 1;
    }

    /**
     * Holds one snapshot of the window. The fields are used as `newDestination` and
     * `applyDestination` read and write them, whatever their names say.
     */
    static final class Destination {
        String heading;
        String[] destinationNames;
        String[] fieldValues;
        String footer;
        int normalColor;
        int hoverColor;
        int[] positionsX;
        int[] positionsY;
        Integer sortKey;
        int scrollX;
        int scrollLimit;
        int scrollTop;
        int scrollBottom;
    }
}
