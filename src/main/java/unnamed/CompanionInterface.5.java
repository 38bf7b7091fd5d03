package unnamed;

/**
 * Lays out the companion overview: a portrait column on the left and three stacked sections from x
 * 180, each PANEL_WIDTH wide.
 */
public final class CompanionInterface extends Widget {
    private static final int MINI_GROUP_ID = 61350;

    private static final int PANEL_FRAME_ID = 63620;
    private static final int PANEL_MODEL_ID = 63621;
    private static final int PANEL_TITLE_ID = 63622;
    private static final int NAME_ID = 63623;
    private static final int BOND_BADGE_ID = 63624;
    private static final int BOND_BADGE_ICON_ID = 63625;
    private static final int DESCRIPTION_ID = 63626;

    private static final int[] SKILL_BOX_IDS = {63630, 63631, 63632};

    private static final int TOP_SECTION_ID = 61390;
    private static final int MID_SECTION_ID = 61391;
    private static final int BOTTOM_SECTION_ID = 61392;

    private static final int BUTTON_SLOT_START_ID = 61393;
    private static final int WIDE_SLOT_LEFT_ID = 61396;
    private static final int WIDE_SLOT_RIGHT_ID = 61397;

    private static final int MODE_BUTTON_FOLLOW_ID = 61360;
    private static final int MODE_BUTTON_COMBAT_ID = 61361;
    private static final int MODE_BUTTON_STAY_ID = 61362;
    private static final int RECALL_BUTTON_ID = 61363;
    private static final int DISMISS_BUTTON_ID = 61364;

    private static final int XP_BUTTON_ATTACK_ID = 61367;
    private static final int XP_BUTTON_STRENGTH_ID = 61368;
    private static final int XP_BUTTON_DEFENCE_ID = 61369;
    private static final int XP_GAIN_SLOT_SKILL_ID = 61371;

    private static final int PANEL_WIDTH = 294;

    private static final int TOP_HEIGHT = 84;
    private static final int MID_HEIGHT = 82;
    private static final int BOTTOM_HEIGHT = 66;

    private static final int STATUS_HEADER_ID = 61374;
    private static final int STATUS_LINE_ID = 61352;
    private static final int ACTIVITY_LINE_ID = 61353;
    private static final int PROGRESS_LINE_ID = 61354;
    private static final int QUEUE_LINE_ID = 61355;

    private static final int QUICK_HEADER_ID = 61375;

    private static final int TRAINING_HEADER_ID = 61376;

    private static final int TARGET_LINE_ID = 61370;

    private static final int BUTTON_WIDTH = 87;
    private static final int BUTTON_HEIGHT = 22;
    private static final int BUTTON_GAP = 7;
    private static final int WIDE_BUTTON_WIDTH = 126;
    private static final int RECALL_BUTTON_WIDTH = 190;

    private static final String PANEL_TITLE = "Companion Overview";
    private static final String PANEL_TEXT_HEADER = "SOULBOUND COMPANION";
    private static final String PANEL_NAME = "Mini-Me";
    private static final String PANEL_PORTRAIT_DESCRIPTION = "MIRRORS YOUR APPEARANCE";
    private static final String PANEL_BADGE = "BONDED";
    private static final String STATUS_HEADER = "COMPANION STATUS";
    private static final String STATUS_LINE = "Status: Waiting for your Mini-Me";
    private static final String ACTIVITY_LINE = "Current activity: Following";
    private static final String PROGRESS_LINE = "Bond: 1  |  Tokens: 0  |  Bank: 0/100";
    private static final String QUEUE_LINE = "Training queue: Empty";

    private static final String QUICK_HEADER = "QUICK COMMANDS";
    private static final String TRAINING_HEADER = "MELEE XP TRAINING";

    private static final String TARGET_LINE = "Selected: Attack";

    private static Sprite fifthRoot;
    private static Sprite bondSigil;

    private static void buildCompanionPanel() {
        Widget main = createWidget(MINI_GROUP_ID, PANEL_TITLE); // Create the component main tab.

        // Frame sprite.
        createWidget(PANEL_FRAME_ID, fifthRoot);
        placeWidget(main, PANEL_FRAME_ID, 8, 8);

        Widget model = lookupWidget(PANEL_MODEL_ID); // Model box.
        model.type = 6;
        model.width = 154;
        model.height = 168;
        model.x = 445;
        model.y = 150;
        model.scrollX = 0;
        model.scrollY = 76;
        model.contentX = 64;
        model.contentY = 72;
        model.modelId = -1;
        model.animationId = -1;
        model.visible = true;
        placeWidget(main, PANEL_MODEL_ID, 13, 22);

        // The widths of 145 and 142 keep the portrait text clear of the sections at x 180. For
        // example, 18 + 145 = 163 and 20 + 142 = 162.
        addText(PANEL_TITLE_ID, PANEL_TEXT_HEADER, 0, 0xF3BD4B, false, true);
        getWidget(PANEL_TITLE_ID).width = 145;
        placeWidget(main, PANEL_TITLE_ID, 18, 14);
        addText(NAME_ID, PANEL_NAME, 2, 0xF1D8A0, true, true);
        getWidget(NAME_ID).width = 142;
        placeWidget(main, NAME_ID, 20, 190);
        addText(DESCRIPTION_ID, PANEL_PORTRAIT_DESCRIPTION, 0, 0xC48B43, true, true);
        getWidget(DESCRIPTION_ID).width = 142;
        placeWidget(main, DESCRIPTION_ID, 20, 207);
        createWidget(BOND_BADGE_ICON_ID, bondSigil);
        placeWidget(main, BOND_BADGE_ICON_ID, 17, 222);
        addText(BOND_BADGE_ID, PANEL_BADGE, 0, 0xD69A35, false, true);
        getWidget(BOND_BADGE_ID).width = 116;
        placeWidget(main, BOND_BADGE_ID, 44, 225);

        // All three sections share x 180 and stack with 8 px gaps: top runs 9 to 93, mid 101 to
        // 183 and bottom 191 to 257. The headers below sit 7 px under each section top.
        setDimensions(TOP_SECTION_ID, PANEL_WIDTH, TOP_HEIGHT);
        setDimensions(MID_SECTION_ID, PANEL_WIDTH, MID_HEIGHT);
        setDimensions(BOTTOM_SECTION_ID, PANEL_WIDTH, BOTTOM_HEIGHT);
        placeWidget(main, TOP_SECTION_ID, 180, 9);
        placeWidget(main, MID_SECTION_ID, 180, 101);
        placeWidget(main, BOTTOM_SECTION_ID, 180, 191);

        addText(STATUS_HEADER_ID, STATUS_HEADER, 1, 0xF3BD4B, false, true);
        addText(QUICK_HEADER_ID, QUICK_HEADER, 1, 0xF3BD4B, false, true);
        addText(TRAINING_HEADER_ID, TRAINING_HEADER, 1, 0xF3BD4B, false, true);
        placeWidget(main, STATUS_HEADER_ID, 193, 16);
        placeWidget(main, QUICK_HEADER_ID, 193, 108);
        placeWidget(main, TRAINING_HEADER_ID, 193, 198);

        addText(STATUS_LINE_ID, STATUS_LINE, 1, 0xF1D8A0, false, true);
        addText(ACTIVITY_LINE_ID, ACTIVITY_LINE, 1, 0xF1D8A0, false, true);
        addText(PROGRESS_LINE_ID, PROGRESS_LINE, 1, 0xC48B43, false, true);
        addText(QUEUE_LINE_ID, QUEUE_LINE, 1, 0xC48B43, false, true);
        // The width is 294 - 26 = 268 px, so lines starting at x 193 end at 461, inside the
        // sections' right edge at 474.
        for (int statusLineId : new int[]{STATUS_LINE_ID, ACTIVITY_LINE_ID, PROGRESS_LINE_ID, QUEUE_LINE_ID}) {
            getWidget(statusLineId).width = PANEL_WIDTH - 26;
        }

        // The four lines are spaced 14 px apart inside the top section.
        placeWidget(main, STATUS_LINE_ID, 193, 35);
        placeWidget(main, ACTIVITY_LINE_ID, 193, 49);
        placeWidget(main, PROGRESS_LINE_ID, 193, 63);
        placeWidget(main, QUEUE_LINE_ID, 193, 77);

        // This uses the same 94 px column step as the skill row: x 190, 284 and 378. Ids run from
        // 61393 to 61395, so a fourth slot would collide with WIDE_SLOT_LEFT_ID.
        for (int i = 0; i < 3; i++) {
            setSize(BUTTON_SLOT_START_ID + i, BUTTON_WIDTH, BUTTON_HEIGHT);
            placeWidget(main, BUTTON_SLOT_START_ID + i, 190 + i * (BUTTON_WIDTH + BUTTON_GAP), 126);
        }
        setSize(WIDE_SLOT_LEFT_ID, WIDE_BUTTON_WIDTH, 20);
        setSize(WIDE_SLOT_RIGHT_ID, WIDE_BUTTON_WIDTH, 20);
        // The left slot spans 195 to 321, leaving a 6 px gap before the right slot at 327. The
        // recall and dismiss buttons sit 5 px inside each.
        placeWidget(main, WIDE_SLOT_LEFT_ID, 195, 154);
        placeWidget(main, WIDE_SLOT_RIGHT_ID, 327, 154);

        createWidget(MODE_BUTTON_FOLLOW_ID, "Follow owner", "Set Mini-Me to follow", WIDE_BUTTON_WIDTH);
        createWidget(MODE_BUTTON_COMBAT_ID, "Combat support", "Have Mini-Me assist in combat", WIDE_BUTTON_WIDTH);
        createWidget(MODE_BUTTON_STAY_ID, "Stay here", "Stop following and wait", WIDE_BUTTON_WIDTH);
        createWidget(RECALL_BUTTON_ID, "Recall Mini-Me", "Bring your Mini-Me to your side", RECALL_BUTTON_WIDTH);
        createWidget(DISMISS_BUTTON_ID, "Dismiss Mini-Me", "Dismiss and save your Mini-Me", RECALL_BUTTON_WIDTH);
        // The x values 193, 287 and 381 keep the 94 px step of the slots, each sitting 3 px inside
        // its slot.
        placeWidget(main, MODE_BUTTON_FOLLOW_ID, 193, 128);
        placeWidget(main, MODE_BUTTON_COMBAT_ID, 287, 128);
        placeWidget(main, MODE_BUTTON_STAY_ID, 381, 128);
        placeWidget(main, RECALL_BUTTON_ID, 200, 155);
        placeWidget(main, DISMISS_BUTTON_ID, 332, 155);

        String[] skillNames = new String[]{"Attack", "Strength", "Defence"};
        int[] skillIds = new int[]{XP_BUTTON_ATTACK_ID, XP_BUTTON_STRENGTH_ID, XP_BUTTON_DEFENCE_ID};

        // The loop runs over skillNames, so skillIds, SKILL_BOX_IDS and entryLabels need at least
        // as many entries. All of them hold three here. Columns step by BUTTON_WIDTH + BUTTON_GAP
        // = 94, so the slots sit at x 190, 284 and 378. Each box is 8 px and each button 14 px
        // further right.
        for (int i = 0; i < skillNames.length; i++) {
            // Slot ids count up from XP_GAIN_SLOT_SKILL_ID, giving 61371 to 61373. A fourth skill
            // would take 61374, which STATUS_HEADER_ID already uses.
            setSize(XP_GAIN_SLOT_SKILL_ID + i, BUTTON_WIDTH, BUTTON_HEIGHT);
            placeWidget(main, XP_GAIN_SLOT_SKILL_ID + i, 190 + i * (BUTTON_WIDTH + BUTTON_GAP), 217);
            createWidget(SKILL_BOX_IDS[i], entryLabels[i]);
            createWidget(skillIds[i], skillNames[i], "Choose Mini-Me melee XP skill: " + skillNames[i], BUTTON_WIDTH - 17);
            placeWidget(main, SKILL_BOX_IDS[i], 198 + i * (BUTTON_WIDTH + BUTTON_GAP), 221);
            placeWidget(main, skillIds[i], 204 + i * (BUTTON_WIDTH + BUTTON_GAP), 222);
        }

        addText(TARGET_LINE_ID, TARGET_LINE, 0, 0xC48B43, true, true);
        // The width is 294 - 24 = 270 px.
        getWidget(TARGET_LINE_ID).width = PANEL_WIDTH - 24;
        placeWidget(main, TARGET_LINE_ID, 327, 240);
    }

}
