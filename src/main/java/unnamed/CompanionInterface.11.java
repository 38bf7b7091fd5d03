package unnamed;

// Builds the Mini-Me talent screen: a title with the talent point summary, four talent
// slots laid out in a two-column grid and a reset button.
public final class CompanionInterface extends Widget {

    private static Bitmap background;

    private static void buildTalentScreen() {
        Widget screen = addInterface(63500);
        screen.width = 484;
        screen.height = 268;
        screen.contentHeight = 268;
        screen.setType(0);
        setSprite(63501,
                background);
        addChild(screen,
                63501, 0, 0);
        addText(63502,
                "Mini-Me Talents", 1, 15973707, true, true);
        addText(63503,
                "0 talent points available / 0 earned", 1, 15849632, true, true);
        addText(63504,
                "Earn one point every 5 bond levels (maximum 10 at level 50).", 0, 12880707, true, true);
        addChild(screen,
                63502, 244, 14);
        addChild(screen,
                63503, 244, 43);
        addChild(screen,
                63504, 244, 63);
        // Four talent slots, two per row.
        for (int i = 0; i < 4; i++) {
            // Slot i sits in column i % 2 and row i / 2, so slots 0 to 3 land at (12,82),
            // (248,82), (12,212) and (248,212). The 236 column step on 228-wide slots leaves an
            // 8px gap, and the 130 row step on 118-high slots leaves 12px.
            int column = i % 2;
            int row = i / 2;
            int x = 12 + column * 236;
            int y = 82 + row * 130;
            // Each widget kind owns a block of ten ids indexed by slot, so more than ten slots
            // would run into the next block.
            setSizedBackground(63510
                    + i, 228, 118);
            addText(63530
                    + i, "Companion talent", 1, 15973707, false, true);
            getWidget(63530
                    + i).width = 196;
            addText(63520
                    + i, "Rank 0/5", 0, 15849632, true, true);
            addText(63540
                    + i, "Talent effect", 0, 12880707, false, true);
            getWidget(63540
                    + i).width = 198;
            getWidget(63540
                    + i).height = 34;
            getWidget(63540
                    + i).multiline = true;
            addButton(63550
                    + i, "Upgrade", "Spend one Mini-Me talent point", 86);
            addChild(screen,
                    63510 + i, x, y);
            addChild(screen,
                    63530 + i, x + 12, y + 13);
            addChild(screen,
                    63520 + i, x + 202, y + 13);
            addChild(screen,
                    63540 + i, x + 12, y + 37);
            // x + 71 centres the 86-wide button in the 228-wide slot: 71 + 86 + 71 = 228.
            addChild(screen,
                    63550 + i, x + 71, y + 87);
        }
        addButton(63560,
                "Reset talents (50M)", "Reset Mini-Me talents for 50,000,000 coins", 135);
        placeButton(screen,
                63560, 63561, 176, 352, 136, 22);
    }

    private static void setSprites(Widget widget,
            Bitmap sprite) {
        // Does nothing unless both the widget and the sprite are non-null. When it runs, both
        // states show the same sprite.
        if (widget != null && sprite != null) {
            widget.disabledSprite = sprite;
            widget.enabledSprite = sprite;
            return;
        }
    }

    private static Bitmap loadBitmap(String path) {
        return SpriteLoader.load("mini-me/"
                + path);
    }

    private static void setSizedBackground(int index,
            int width, int height) {
        setSprite(index,
                createBitmap(width,
                height));
        getWidget(index).width = width;
        getWidget(index).height = height;
    }
}
