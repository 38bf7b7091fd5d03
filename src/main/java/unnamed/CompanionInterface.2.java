package unnamed;

public final class CompanionInterface extends Widget {
    /** Widget ids placed in the last row of slots, one per slot. */
    private static final int[] ENTRY_IDS = {63630, 63631, 63632};
    /** Ids of the scrollable pages; each page's background widget has the next id. */
    private static final int[] CATEGORY_IDS = {61350, 61400, 61500, 61600, 61700, 61900, 63500};

    private static Bitmap primaryRoot;
    private static Bitmap rootExpanded;
    private static Bitmap pageFixed;
    private static Bitmap pageExpanded;
    private static Bitmap fifthRoot;
    private static Bitmap heroExpanded;
    private static Bitmap bondSigil;

    /**
     * Resizes and repositions the interface widgets for the expanded or the normal layout.
     * Does nothing when that layout is already applied.
     */
    public static void applyLayout(boolean expanded) {
        // A null layoutApplied means no layout has been applied yet, so the first call always
        // runs.
        if (layoutApplied != null && layoutApplied == expanded) {
            return;
        }

        Widget root = findWidget(61300);
        // Returning before layoutApplied is set means a later call retries once the root widget
        // exists.
        if (root == null) {
            return;
        }

        final boolean expanded1 = expanded;
        root.width = 512;
        root.height = expanded1 ? 492 : 334;

        Widget rootPanel = findWidget(61301);
        if (rootPanel != null) {
            rootPanel.width = 502;
            rootPanel.height = expanded1 ? 482 : 326;
            setBitmap(rootPanel, expanded1
                ? rootExpanded : primaryRoot);
        }

        Widget firstRow = findWidget(61390);
        Widget secondRow = findWidget(61391);
        Widget thirdRow = findWidget(61392);

        if (firstRow != null) {
            firstRow.height = expanded1 ? 116 : 84;
        }
        if (secondRow != null) {
            secondRow.height = expanded1 ? 117 : 82;
        }
        if (thirdRow != null) {
            thirdRow.height = expanded1 ? 134 : 66;
        }

        for (int categoryId : CATEGORY_IDS) {
            Widget entry = findWidget(categoryId);
            Widget entryBadge = findWidget(categoryId + 1);
            if (entry != null) {
                entry.width = expanded1 ? 490 : 484;
                entry.height = expanded1 ? 405 : 268;
                // Content height stays 405 in both layouts; in the expanded layout the page is as
                // tall as its content.
                entry.contentHeight = 405;
                // Clamps scroll to the new range. Normal: 405 - 268 = 137 at most. Expanded: 405 -
                // 405 = 0, so the page scrolls back to the top.
                entry.scrollY = Math.min(entry.scrollY, Math.max(0, entry.contentHeight - entry.height));

                if (entryBadge != null) {
                    entryBadge.width = expanded1 ? 488 : 480;
                    entryBadge.height = expanded1 ? 402 : 266;
                    setBitmap(entryBadge, expanded1
                        ? pageExpanded : pageFixed);
                }
            }
        }

        // Everything below is placed inside the first page (61350, also the first category id), so
        // it is skipped when that page is missing.
        Widget panel = findWidget(61350);
        if (panel != null) {
            int left = 180;
            int top = 9;
            int rowY1 = expanded1 ? 134 : 101;
            int rowY2 = expanded1 ? 259 : 191;
            int rowY3 = expanded1 ? 384 : 250;

            Widget fifthPanel = findWidget(63620);
            if (fifthPanel != null) {
                fifthPanel.width = 164;
                // The panel reaches down to the third row offset: 250 normal, 384 expanded.
                fifthPanel.height = rowY3;
                setBitmap(fifthPanel, expanded1 ? heroExpanded : fifthRoot);
            }

            Widget fifthSlider = findWidget(63621);
            if (fifthSlider != null) {
                fifthSlider.height = expanded1 ? 274 : 168;
                // Keeps the slider offset at half its height less 8: 168 / 2 - 8 = 76 normal, 274
                // / 2 - 8 = 129 expanded.
                fifthSlider.offsetY = fifthSlider.height / 2 - 8;
            }

            Widget bondIconWidget = findWidget(63625);
            if (bondIconWidget != null) {
                bondIconWidget.width = expanded1 ? 23 : 18;
                bondIconWidget.height = expanded1 ? 23 : 18;
                setBitmap(bondIconWidget, bondSigil);
            }

            placeWidget(panel, 63620, 8, 8);
            placeWidget(panel, 63621, 13, expanded1 ? 24 : 22);
            placeWidget(panel, 63622, 18, 14);
            placeWidget(panel, 63623, 20, expanded1 ? 305 : 190);
            placeWidget(panel, 63626, 20, expanded1 ? 326 : 207);
            placeWidget(panel, 63625, 17, expanded1 ? 351 : 222);
            placeWidget(panel, 63624, 44, expanded1 ? 356 : 225);

            placeWidget(panel, 61390, left, top);
            placeWidget(panel, 61391, left, rowY1);
            placeWidget(panel, 61392, left, rowY2);
            placeWidget(panel, 61374, left + 13, top + 7);
            placeWidget(panel, 61375, left + 13, rowY1 + 7);
            placeWidget(panel, 61376, left + 13, rowY2 + 7);

            int pitch = expanded1 ? 33 : 26;
            int gap = expanded1 ? 20 : 14;
            // Normal layout puts these at y = 35, 49, 63 and 77.
            placeWidget(panel, 61352, left + 13, top + pitch);
            placeWidget(panel, 61353, left + 13, top + pitch + gap);
            placeWidget(panel, 61354, left + 13, top + pitch + gap * 2);
            placeWidget(panel, 61355, left + 13, top + pitch + gap * 3);

            // Offsets are relative to the second row, e.g. 101 + 25 = 126 normal.
            int rowA = rowY1 + (expanded1 ? 31 : 25);
            int rowAEnd = rowA + 2;
            int rowB = rowY1 + (expanded1 ? 66 : 53);
            int rowBEnd = rowB + 2;

            for (int slot = 0; slot < 3; slot++) {
                // Slots step 94 apart, giving x = 190, 284 and 378.
                int slotX = left + 10 + slot * 94;
                Widget slotWidget = findWidget(61393 + slot);
                if (slotWidget != null) {
                    slotWidget.width = 87;
                    slotWidget.height = expanded1 ? 27 : 22;
                }

                Widget slotLabel = findWidget(61360 + slot);
                if (slotLabel != null) {
                    slotLabel.width = 80;
                }

                placeWidget(panel, 61393 + slot, slotX, rowA);
                placeWidget(panel, 61360 + slot, slotX + 3, rowAEnd);
            }

            for (int slot = 0; slot < 2; slot++) {
                // Two wider slots, 132 apart, at x = 195 and 327.
                int slotX = left + 15 + slot * 132;
                Widget slotWidget = findWidget(61396 + slot);
                if (slotWidget != null) {
                    slotWidget.width = 126;
                    slotWidget.height = expanded1 ? 25 : 20;
                }

                Widget slotLabel = findWidget(61363 + slot);
                if (slotLabel != null) {
                    slotLabel.width = 116;
                }

                placeWidget(panel, 61396 + slot, slotX, rowB);
                placeWidget(panel, 61363 + slot, slotX + 5, rowBEnd);
            }

            placeWidget(panel, 61370, left + 12, rowY2 + (expanded1 ? 85 : 49));

            for (int slot = 0; slot < 3; slot++) {
                int slotX = left + 10 + slot * 94;
                Widget slotWidget = findWidget(61371 + slot);
                if (slotWidget != null) {
                    slotWidget.width = 87;
                    slotWidget.height = expanded1 ? 29 : 22;
                }

                Widget slotLabel = findWidget(61367 + slot);
                if (slotLabel != null) {
                    slotLabel.width = 70;
                }

                placeWidget(panel, 61371 + slot, slotX, rowY2 + (expanded1 ? 41 : 26));
                // The loop bound of 3 must match the length of ENTRY_IDS.
                placeWidget(panel, ENTRY_IDS[slot], slotX + 8, rowY2 + (expanded1 ? 48 : 30));
                placeWidget(panel, 61367 + slot, slotX + 14, rowY2 + (expanded1 ? 49 : 31));
            }
        }

        // Set only after the whole layout is applied, so the early return above skips repeats of
        // the same state.
        layoutApplied = expanded;
    }
}
