package unnamed;

public final class CompanionInterface extends Widget {

    private static final int[] CATEGORY_IDS = {61350, 61400, 61500, 61600, 61700, 61900, 63500};

    private static Sprite primaryRoot, rootExpanded, pageFixed, pageExpanded, fifthRoot, heroExpanded, header, bondSigil;

    /**
     * Builds the 512x334 root interface 61300 with its tab row and page slots.
     */
    private static void buildRoot() {
        Widget root = addInterface(61300);
        root.width = 512;
        root.height = 334;
        root.setHidden(0);
        // Loaded before the addSprite calls below, which read primaryRoot and header.
        primaryRoot = loadSprite("root-fixed");
        rootExpanded = loadSprite("root-expanded");
        pageFixed = loadSprite("page-fixed");
        pageExpanded = loadSprite("page-expanded");
        fifthRoot = loadSprite("hero-fixed");
        heroExpanded = loadSprite("hero-expanded");
        header = loadSprite("header");
        bondSigil = loadSprite("bond-sigil");
        glyphSprites[0] = loadSprite("attack-glyph");
        glyphSprites[1] = loadSprite("strength-glyph");
        glyphSprites[2] = loadSprite("defence-glyph");
        addSprite(61301, primaryRoot);
        addSprite(61388, header);
        addGradientLine(61389, 15973707, 5317901, 0, 488, 1);
        addText(61302, "SALARIA  /  MINI-ME", 2, 15973707, true, true);
        addText(61304, "X", 1, 15973707, true, true);
        getInterface(61304).actionType = 1;
        getInterface(61304).tooltip = "Close Mini-Me options";
        getInterface(61304).width = 24;
        getInterface(61304).height = 22;
        addChild(root,
                61301, 5, 4);
        addChild(root,
                61388, 5, 4);
        addChild(root,
                61389, 12, 57);
        addChild(root,
                61302, 252, 12);
        addChild(root,
                61304, 474, 9);
        String[] ss = {"Main", "Skills", "Gear", "Training", "Combat", "Bank", "Records", "Talents"};
        // Paired by index with ss, so both arrays must keep the same length and order.
        int[] is = {63610, 63611, 63612, 63613, 63614, 63615, 63616, 63617};
        // Tabs step 60 px from x 12. Each 58-wide container leaves a 2 px gap, and its button sits
        // 2 px further in, so "Talents" (i = 7) lands at 432 and its button at 434.
        for (int i = 0; i < ss.length; i++) {
            addContainer(61380 + i, 58, 22);
            addChild(root,
                    61380 + i, 12 + i * 60, 33);
            addTextButton(
                    is[i],
                    ss[i], "Open Mini-Me " + ss[i].toLowerCase(), 56);
            addChild(root,
                    is[i], 14 + i * 60, 35);
        }
        // every page container sits at the same spot below the tab row
        for (int i : CATEGORY_IDS) {
            addChild(root,
                    i, 11, 62);
        }
    }
}
