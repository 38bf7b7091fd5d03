package unnamed;

public final class CompanionInterface extends Widget {

    private static void buildLayout() {
        Widget widget = createFrame(61500,
                "Equipment & Presets");
        addBox(61510,
                250, 266);
        addBox(61511,
                206, 266);
        addBox(61512,
                464, 72);
        addText(61503,
                "Click carried items to equip; click a worn item to remove it.", 0, 12880707, true, true);
        addText(61504,
                "MINI-ME GEAR", 1, 15973707, true, true);
        addText(61505,
                "MINI-ME INVENTORY", 1, 15973707, true, true);
        addText(61566,
                "QUICK PRESETS", 1, 15973707, true, true);
        placeChild(widget,
                61510, 12, 44);
        placeChild(widget,
                61511, 270, 44);
        placeChild(widget,
                61512, 12, 318);
        placeChild(widget,
                61503, 244, 31);
        placeChild(widget,
                61504, 137, 52);
        placeChild(widget,
                61505, 373, 52);
        placeChild(widget,
                61566, 244, 323);
        addItemGrid(61310,
                4, 7, 4, 4, false, false);
        forId(61310).actions = new String[]{"Equip",
                null, null, null, null};
        placeChild(widget,
                61310, 309, 76);
        // Worn equipment slots, laid out four per row
        int[] slotIds = {0, 1, 2, 3, 4, 5, 7, 9, 10, 12, 13, 14};
        String[] labels = {"Head", "Cape", "Neck", "Weapon", "Body", "Shield", "Legs", "Hands", "Feet", "Ring", "Ammo",
                "Aura"};
        // labels must stay index-aligned with slotIds and be at least as long; twelve entries fill
        // three rows of four.
        for (int i = 0; i < slotIds.length; i++) {
            // Boxes sit on a 55 by 71 pixel grid; for i = 5, x = 26 + 55 = 81 and y = 87 + 71 =
            // 158.
            int x = 26 + i % 4 * 55;
            int y = 87 + i / 4 * 71;
            addBox(61520
                    + i, 42, 40);
            addText(61540
                    + i, labels[i], 0, 12880707, true, true);
            // The child id comes from the equipment slot number, not the loop index, so skipped
            // slots leave gaps: Legs (slot 7) is 61327, not 61326.
            int itemId = 61320 + slotIds[i];
            addItemGrid(itemId,
                    1, 1, 0, 0, false, false);
            forId(itemId).actions = new String[]{"Remove",
                    null, null, null, null};
            placeChild(widget,
                    61520 + i, x, y);
            // x + 21 is the middle of the 42-wide box, and the label sits 12 pixels above it.
            placeChild(widget,
                    61540 + i, x + 21, y - 12);
            placeChild(widget,
                    itemId, x + 4, y + 3);
        }
        addButton(61560,
                "Save preset 1", "Save current Mini-Me equipment", 100);
        addButton(61561,
                "Save preset 2", "Save current Mini-Me equipment", 100);
        addButton(61562,
                "Save preset 3", "Save current Mini-Me equipment", 100);
        addButton(61563,
                "Wear preset 1", "Wear saved Mini-Me equipment", 100);
        addButton(61564,
                "Wear preset 2", "Wear saved Mini-Me equipment", 100);
        addButton(61565,
                "Wear preset 3", "Wear saved Mini-Me equipment", 100);
        // Preset buttons, three per row
        int[] presetIds = {61560, 61561, 61562, 61563, 61564, 61565};
        for (int i = 0; i < presetIds.length; i++) {
            int column = i % 3;
            int row = i / 3;
            // Buttons step 152 across and 26 down; i = 4 gives column 1, row 1, so x = 176 and y =
            // 366.
            placeButton(widget,
                    presetIds[i], 61570 + i, 24 + column * 152, 340 + row * 26, 136, 21);
        }
    }

}
