package unnamed;

public final class CompanionInterface extends Widget {

    private static void buildHubLayout() {
        Widget root = createHeader(61400, "Skills & Equipment Stats");

        setSize(61405, 260, 272);
        setSize(61406, 194, 272);
        setSize(61407, 220, 66);
        setSize(61410, 236, 66);

        createLabel(61408, "SKILL LEVELS / CLICK TO TRAIN", 1, 15973707, true, true);
        createLabel(61409, "EQUIPMENT BONUSES", 1, 15973707, true, true);

        addChild(root, 61405, 12, 45);
        addChild(root, 61406, 282, 45);
        addChild(root, 61407, 12, 324);
        addChild(root, 61410, 240, 324);
        addChild(root, 61408, 142, 52);
        addChild(root, 61409, 379, 52);

        // Skill rows laid out in two columns of twelve
        for (int i = 0; i < 24; i++) {
            // Skill ids run 61420 to 61443, staying below the bonus block that starts at 61450.
            int id = 61420 + i;
            if (isUnlocked(i)) {
                createButton(id, "Skill: Level 1", "Send Mini-Me to train this skill", 126);
                findWidget(id).height = 16;
            } else {
                createLabel(id, "Skill: Level 1", 0, 15849632, true, true);
                // Locked skills are plain labels given the 126 px button width so both kinds line
                // up in the column.
                findWidget(id).width = 126;
            }
            // Column is i / 12 and row is i % 12, spaced 126 px across and 18 px down; for
            // example, i = 13 lands at (146, 96).
            addChild(root, id, 20 + (i / 12) * 126, 78 + (i % 12) * 18);
        }
        for (int i = 0; i < 14; i++) {
            // Bonus ids run 61450 to 61463, leaving 61464 for weapon speed; the last bonus row
            // sits at y = 273, above it.
            int id = 61450 + i;
            createLabel(id, "Bonus: +0", 0, 15849632, false, true);
            addChild(root, id, 294, 78 + i * 15);
        }
        createLabel(61464, "Weapon speed: 4 ticks", 0, 15849632, false, true);
        addChild(root, 61464, 294, 292);

        createLabel(61470, "Activity: Idle", 0, 15849632, false, true);
        createLabel(61471, "XP rate: 0 XP/hour", 0, 15849632, false, true);
        createLabel(61472, "Inventory: 0/28 slots", 0, 15849632, false, true);
        createLabel(61473, "Bank: 0/100 slots", 0, 15849632, false, true);
        createLabel(61474, "Prestige perk: locked", 0, 15849632, false, true);
        addChild(root, 61470, 22, 333);
        addChild(root, 61471, 22, 351);
        addChild(root, 61474, 22, 369);
        addChild(root, 61472, 250, 333);
        addChild(root, 61473, 250, 351);

        createButton(61490, "Back to Main Hub", "Return to the Mini-Me main hub", 130);
        setButtonSize(61411, 130, 22);
        addChild(root, 61411, 293, 365);
        addChild(root, 61490, 293, 366);
    }
}
