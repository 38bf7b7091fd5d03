package unnamed;

public final class CompanionInterface extends Widget {
    private static Sprite pageFixed;

    private static Widget createPage(int index, String label) {
        Widget o = createWidget(index);
        o.width = 484;
        o.height = 268;
        o.rowHeight = 405;
        o.setAlignment(0);
        createSpriteWidget(index + 1, pageFixed);
        layoutChild(o, index + 1, 0, 0);

        // Label id from page index: 61350 gives 62100, and 61400 gives 62101 (integer division).
        int y = 62100 + (index - 61350) / 50;
        createLabel(y, label, 1, 15973707, true, true);
        layoutChild(o, y, 244, 15);

        return o;
    }
}
