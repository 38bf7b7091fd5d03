/*
 * Builds a multi-page companion interface out of numbered widgets and switches it between a normal
 * and an expanded height. load runs the builders in order. buildRoot loads the sprites and sets up
 * the root with its title, close button and eight tab buttons, and each later builder fills one
 * scrollable page, six of them made through createPage. applyLayout later looks the same ids up in
 * the shared widgets lookup, rewrites sizes, sprites and child offsets, and records the applied
 * mode in pendingFlag. Frame and background images are drawn with Java2D and cached by size in two
 * maps, so widgets of the same size share one Sprite.
 */
package unnamed;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and static methods. The unqualified calls to widgets, createWidget,
 * addText, addSprite, addItemGrid and nextChildSlot reach the API it inherits from Widget.
 */
public final class CompanionInterface extends Widget {

    /**
     * Id of the root widget; buildRoot and applyLayout both use the literal 61300 for this same
     * widget.
     */
    public static final int TAG_BASE = 61300;
    /**
     * Same value as the carried-item grid id that buildLayout creates with addItemGrid.
     */
    public static final int TAG_MID = 61310;
    /**
     * Base id for the worn-equipment item slots: buildLayout adds an equipment slot number to it,
     * so slot 3 becomes 61323.
     */
    public static final int TAG_HIGH = 61320;
    /**
     * Same value as the close button id 61304 in buildRoot.
     */
    public static final int TAG_ALT = 61304;

    /**
     * ENTRY_A to ENTRY_H hold the same eight ids, in the same order, as tabButtonIds in buildRoot.
     */
    public static final int ENTRY_A = 63610;
    public static final int ENTRY_B = 63611;
    public static final int ENTRY_C = 63612;
    public static final int ENTRY_D = 63613;
    public static final int ENTRY_E = 63614;
    public static final int ENTRY_F = 63615;
    public static final int ENTRY_G = 63616;
    public static final int ENTRY_H = 63617;

    public static final int TAG_V = 61350;
    public static final int TAG_W = 61400;
    public static final int TAG_X = 61500;
    public static final int TAG_Y = 61600;
    public static final int TAG_Z = 61700;
    public static final int TAG_B = 61900;
    /**
     * TAG_C is the talent page, which buildTalentScreen builds without going through createPage.
     */
    public static final int TAG_C = 63500;

    /**
     * KEY_A to KEY_F equal PANEL_FRAME_ID through BOND_BADGE_ICON_ID (63620 to 63625), the
     * model-column widgets that applyLayout moves by literal id.
     */
    private static final int KEY_A = 63620;
    private static final int KEY_B = 63621;
    private static final int KEY_C = 63622;
    private static final int KEY_D = 63623;
    private static final int KEY_E = 63624;
    private static final int KEY_F = 63625;

    /** Widget ids placed in the last row of slots, one per slot. */
    private static final int[] ENTRY_IDS = {63630, 63631, 63632};

    private static final int SEED_A = 722180;
    private static final int SEED_B = 1640711;
    private static final int SEED_C = 10116384;
    private static final int SEED_D = 15973707;
    private static final int SEED_E = 14064181;
    private static final int SEED_F = 15849632;
    private static final int SEED_G = 12880707;

    /**
     * Holds the seven TAG_ values from TAG_V to TAG_C in declared order, 61350 up to 63500. Any
     * index into this array follows that order. These are the ids of the scrollable pages; each
     * page's background widget has the next id.
     */
    private static final int[] CATEGORY_IDS = {
            TAG_V, TAG_W, TAG_X, TAG_Y, TAG_Z, TAG_B, TAG_C
    };

    // === State ===
    private static Boolean pendingFlag;

    /**
     * The root, page and model-column sprites come in fixed and expanded pairs, and applyLayout
     * picks one of each pair by mode. Each pair is loaded in buildRoot.
     */
    private static Sprite primaryRoot;
    private static Sprite rootExpanded;
    private static Sprite pageFixed;
    private static Sprite pageExpanded;
    private static Sprite fifthRoot;
    private static Sprite heroExpanded;
    private static Sprite header;
    private static Sprite bondSigil;
    private static Sprite background;
    /**
     * Glyphs at indexes 0, 1 and 2 pair with Attack, Strength and Defence in buildCompanionPanel's
     * skill loop.
     */
    private static final Sprite[] rootSprites = new Sprite[3];
    /**
     * Caches the tab and button frames that createFrame draws. Keys pack width and height, and the
     * highlighted variant sets the top bit.
     */
    private static final Map<Long, Sprite> spritesById = new HashMap<>();
    /**
     * Caches the createNoisyFrame backgrounds by packed width and height. It stays separate from
     * spritesById because both maps use the same size key for different images.
     */
    private static final Map<Long, Sprite> spritesByKey = new HashMap<>();

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private CompanionInterface() {
    }

    /**
     * Clears the pending flag and builds every section of the interface.
     */
    public static void load() {
        // Forgetting the last applied mode makes the next applyLayout call do a full pass over the
        // freshly built widgets.
        pendingFlag = null;
        // buildRoot has to run first: it loads pageFixed, fifthRoot, bondSigil and rootSprites,
        // which createPage and buildCompanionPanel read.
        buildRoot();
        buildCompanionPanel();
        buildHubLayout();
        buildLayout();
        buildTrainingQueueWindow();
        buildMiniMePanel();
        addMasteryItems();
        buildTalentScreen();
    }

    /**
     * Resizes and repositions the interface widgets for the expanded or the normal layout.
     * Does nothing when that layout is already applied.
     */
    public static void applyLayout(boolean expanded) {
        // A null pendingFlag means no layout has been applied yet, so the first call always
        // runs.
        if (pendingFlag != null && pendingFlag == expanded) {
            return;
        }

        Widget root = widgets.get(61300);
        // Returning before pendingFlag is set means a later call retries once the root widget
        // exists.
        if (root == null) {
            return;
        }

        final boolean expanded1 = expanded;
        // The width is the same in both modes and only the heights change. The normal height of
        // 334 matches what buildRoot sets.
        root.width = 512;
        root.height = expanded1 ? 492 : 334;

        // 61301 is the root background sprite that buildRoot adds and binds at 5,4.
        Widget rootPanel = widgets.get(61301);
        if (rootPanel != null) {
            rootPanel.width = 502;
            rootPanel.height = expanded1 ? 482 : 326;
            setSprites(rootPanel, expanded1
                ? rootExpanded : primaryRoot);
        }

        // These are the three section backgrounds on the companion page. Their normal heights of
        // 84, 82 and 66 equal TOP_HEIGHT, MID_HEIGHT and BOTTOM_HEIGHT.
        Widget firstRow = widgets.get(61390);
        Widget secondRow = widgets.get(61391);
        Widget thirdRow = widgets.get(61392);

        if (firstRow != null) {
            firstRow.height = expanded1 ? 116 : 84;
        }
        if (secondRow != null) {
            secondRow.height = expanded1 ? 117 : 82;
        }
        if (thirdRow != null) {
            thirdRow.height = expanded1 ? 134 : 66;
        }

        // Each page is resized whether or not it is showing. A missing page also skips its
        // background, because the background lookup only runs inside the page's null check.
        for (int categoryId : CATEGORY_IDS) {
            Widget entry = widgets.get(categoryId);
            Widget entryBadge = widgets.get(categoryId + 1);
            if (entry != null) {
                entry.width = expanded1 ? 490 : 484;
                entry.height = expanded1 ? 405 : 268;
                // scrollHeight stays 405 in both modes, which equals the expanded height, so an
                // expanded page has nothing to scroll.
                entry.scrollHeight = 405;
                // Clamps the scroll offset into the new range 0 to scrollHeight - height. In
                // normal mode that range ends at 405 - 268 = 137, so a position of 200 becomes
                // 137. In expanded mode it ends at 405 - 405 = 0, so any position becomes 0.
                entry.scrollPosition = Math.min(entry.scrollPosition, Math.max(0, entry.scrollHeight - entry.height));

                if (entryBadge != null) {
                    entryBadge.width = expanded1 ? 488 : 480;
                    entryBadge.height = expanded1 ? 402 : 266;
                    setSprites(entryBadge, expanded1
                        ? pageExpanded : pageFixed);
                }
            }
        }

        // Everything below moves children of the companion page (61350). setEntry only changes the
        // offsets of ids already bound to that page and ignores any others.
        Widget panel = widgets.get(61350);
        if (panel != null) {
            int left = 180;
            int top = 9;
            // rowY1 and rowY2 are the tops of the middle and bottom sections. Their normal values,
            // 101 and 191, equal the offsets buildCompanionPanel binds, so a normal pass puts the
            // sections back where they were built.
            int rowY1 = expanded1 ? 134 : 101;
            int rowY2 = expanded1 ? 259 : 191;
            int rowY3 = expanded1 ? 384 : 250;

            // The model-column frame takes rowY3 as its height: 250 in normal mode and 384 when
            // expanded.
            Widget fifthPanel = widgets.get(63620);
            if (fifthPanel != null) {
                fifthPanel.width = 164;
                fifthPanel.height = rowY3;
                setSprites(fifthPanel, expanded1 ? heroExpanded : fifthRoot);
            }

            Widget fifthSlider = widgets.get(63621);
            if (fifthSlider != null) {
                fifthSlider.height = expanded1 ? 274 : 168;
                // offsetY follows the height: 168 / 2 - 8 = 76 in normal mode and 274 / 2 - 8 =
                // 129 when expanded.
                fifthSlider.offsetY = fifthSlider.height / 2 - 8;
            }

            Widget bondIconWidget = widgets.get(63625);
            if (bondIconWidget != null) {
                bondIconWidget.width = expanded1 ? 23 : 18;
                bondIconWidget.height = expanded1 ? 23 : 18;
                setSprites(bondIconWidget, bondSigil);
            }

            // Offsets for the model column. The ones that do not depend on the mode are rewritten
            // with the same values buildCompanionPanel used.
            setEntry(panel, 63620, 8, 8);
            setEntry(panel, 63621, 13, expanded1 ? 24 : 22);
            setEntry(panel, 63622, 18, 14);
            setEntry(panel, 63623, 20, expanded1 ? 305 : 190);
            setEntry(panel, 63626, 20, expanded1 ? 326 : 207);
            setEntry(panel, 63625, 17, expanded1 ? 351 : 222);
            setEntry(panel, 63624, 44, expanded1 ? 356 : 225);

            setEntry(panel, 61390, left, top);
            setEntry(panel, 61391, left, rowY1);
            setEntry(panel, 61392, left, rowY2);
            setEntry(panel, 61374, left + 13, top + 7);
            setEntry(panel, 61375, left + 13, rowY1 + 7);
            setEntry(panel, 61376, left + 13, rowY2 + 7);

            // The status lines start pitch pixels below the section top and then step by gap.
            // Normal mode gives y 35, 49, 63 and 77, the offsets buildCompanionPanel binds.
            int pitch = expanded1 ? 33 : 26;
            int gap = expanded1 ? 20 : 14;
            setEntry(panel, 61352, left + 13, top + pitch);
            setEntry(panel, 61353, left + 13, top + pitch + gap);
            setEntry(panel, 61354, left + 13, top + pitch + gap * 2);
            setEntry(panel, 61355, left + 13, top + pitch + gap * 3);

            // rowA and rowB are the tops of the mode-button row and the wide-button row, and the
            // End values put the labels 2 px lower. In normal mode rowA = 101 + 25 = 126 and rowB
            // = 101 + 53 = 154.
            int rowA = rowY1 + (expanded1 ? 31 : 25);
            int rowAEnd = rowA + 2;
            int rowB = rowY1 + (expanded1 ? 66 : 53);
            int rowBEnd = rowB + 2;

            // The three mode slots step 94 px from x 190, giving 190, 284 and 378. Each label sits
            // 3 px right of its frame, so slot 0's label lands at 193,128 in normal mode.
            for (int slot = 0; slot < 3; slot++) {
                int slotX = left + 10 + slot * 94;
                Widget slotWidget = widgets.get(61393 + slot);
                if (slotWidget != null) {
                    slotWidget.width = 87;
                    slotWidget.height = expanded1 ? 27 : 22;
                }

                Widget slotLabel = widgets.get(61360 + slot);
                if (slotLabel != null) {
                    slotLabel.width = 80;
                }

                setEntry(panel, 61393 + slot, slotX, rowA);
                setEntry(panel, 61360 + slot, slotX + 3, rowAEnd);
            }

            // The two wide slots step 132 px from x 195, and each label sits 5 px further right.
            // That gives labels at 200 and 332, at y 155 in normal mode.
            for (int slot = 0; slot < 2; slot++) {
                int slotX = left + 15 + slot * 132;
                Widget slotWidget = widgets.get(61396 + slot);
                if (slotWidget != null) {
                    slotWidget.width = 126;
                    slotWidget.height = expanded1 ? 25 : 20;
                }

                Widget slotLabel = widgets.get(61363 + slot);
                if (slotLabel != null) {
                    slotLabel.width = 116;
                }

                setEntry(panel, 61396 + slot, slotX, rowB);
                setEntry(panel, 61363 + slot, slotX + 5, rowBEnd);
            }

            setEntry(panel, 61370, left + 12, rowY2 + (expanded1 ? 85 : 49));

            // In the XP skill row the frame, the glyph box (ENTRY_IDS) and the button sit at +0,
            // +8 and +14 px. Normal mode puts slot 0 at x 190, 198 and 204 with y 217, 221 and
            // 222.
            for (int slot = 0; slot < 3; slot++) {
                int slotX = left + 10 + slot * 94;
                Widget slotWidget = widgets.get(61371 + slot);
                if (slotWidget != null) {
                    slotWidget.width = 87;
                    slotWidget.height = expanded1 ? 29 : 22;
                }

                Widget slotLabel = widgets.get(61367 + slot);
                if (slotLabel != null) {
                    slotLabel.width = 70;
                }

                setEntry(panel, 61371 + slot, slotX, rowY2 + (expanded1 ? 41 : 26));
                setEntry(panel, ENTRY_IDS[slot], slotX + 8, rowY2 + (expanded1 ? 48 : 30));
                setEntry(panel, 61367 + slot, slotX + 14, rowY2 + (expanded1 ? 49 : 31));
            }
        }

        pendingFlag = expanded;
    }

    private static void buildRoot() {
        // The root starts at the normal height of 334; applyLayout grows it to 492 when expanded.
        Widget root = createWidget(61300);
        root.width = 512;
        root.height = 334;
        root.setType(0);
        primaryRoot = loadBitmap("root-fixed");
        rootExpanded = loadBitmap("root-expanded");
        pageFixed = loadBitmap("page-fixed");
        pageExpanded = loadBitmap("page-expanded");
        fifthRoot = loadBitmap("hero-fixed");
        heroExpanded = loadBitmap("hero-expanded");
        header = loadBitmap("header");
        bondSigil = loadBitmap("bond-sigil");
        rootSprites[0] = loadBitmap("attack-glyph");
        rootSprites[1] = loadBitmap("strength-glyph");
        rootSprites[2] = loadBitmap("defence-glyph");
        addSprite(61301, primaryRoot);
        addSprite(61388, header);
        addBox(61389, 15973707, 5317901, 0, 488, 1);
        addText(61302, "SALARIA  /  MINI-ME", 2, 15973707, true, true);
        addText(61304, "X", 1, 15973707, true, true);
        // These lookups use the result of widgets.get directly, without a null check, so they rely
        // on addText having registered id 61304.
        widgets.get(61304).actionType = 1;
        widgets.get(61304).tooltip = "Close Mini-Me options";
        widgets.get(61304).width = 24;
        widgets.get(61304).height = 22;
        bindEntry(root,
                61301, 5, 4);
        bindEntry(root,
                61388, 5, 4);
        bindEntry(root,
                61389, 12, 57);
        bindEntry(root,
                61302, 252, 12);
        bindEntry(root,
                61304, 474, 9);
        // The eight tabs step 60 px. Frame i sits at x 12 + 60i, and its 56 px button sits 2 px
        // further right and 2 px lower. The last frame starts at 432 and ends at 490.
        String[] tabNames = {"Main", "Skills", "Gear", "Training", "Combat", "Bank", "Records", "Talents"};
        // Paired by index with tabNames, so both arrays must keep the same length and order.
        int[] tabButtonIds = {63610, 63611, 63612, 63613, 63614, 63615, 63616, 63617};
        for (int i = 0; i < tabNames.length; i++) {
            setFrameBitmaps(61380 + i, 58, 22);
            bindEntry(root,
                    61380 + i, 12 + i * 60, 33);
            // The tooltip lowercases the tab name, so "Training" becomes "Open Mini-Me training".
            addButton(
                    tabButtonIds[i],
                    tabNames[i], "Open Mini-Me " + tabNames[i].toLowerCase(), 56);
            bindEntry(root,
                    tabButtonIds[i], 14 + i * 60, 35);
        }
        // every page container sits at the same spot below the tab row
        for (int i : CATEGORY_IDS) {
            bindEntry(root,
                    i, 11, 62);
        }
    }

    /**
     * Creates a page at the normal 268 height with a scroll height of 405. Its background sprite
     * goes under id index + 1 at offset 0,0, and its title text at 244,15. Callers pass a
     * CATEGORY_IDS id, so the background id matches applyLayout's categoryId + 1 lookup.
     */
    private static Widget createPage(int index, String label) {
        Widget o = createWidget(index);
        o.width = 484;
        o.height = 268;
        o.scrollHeight = 405;
        o.setType(0);
        addSprite(index + 1, pageFixed);
        bindEntry(o, index + 1, 0, 0);

        // The title id is 62100 + (index - 61350) / 50, so 61350 gives 62100, 61400 gives 62101,
        // 61500 gives 62103 and 61900 gives 62111. Two pages whose ids differ by less than 50
        // would get the same title id.
        int y = 62100 + (index - 61350) / 50;
        addText(y, label, 1, 15973707, true, true);
        bindEntry(o, y, 244, 15);

        return o;
    }

    /**
     * Same id as TAG_V, the first page in CATEGORY_IDS.
     */
    private static final int MINI_GROUP_ID = 61350;

    private static final int PANEL_FRAME_ID = 63620;
    private static final int PANEL_MODEL_ID = 63621;
    private static final int PANEL_TITLE_ID = 63622;
    private static final int NAME_ID = 63623;
    private static final int BOND_BADGE_ID = 63624;
    private static final int BOND_BADGE_ICON_ID = 63625;
    private static final int DESCRIPTION_ID = 63626;

    /**
     * Same three ids as ENTRY_IDS, which applyLayout uses to move these boxes.
     */
    private static final int[] SKILL_BOX_IDS = {63630, 63631, 63632};

    private static final int TOP_SECTION_ID = 61390;
    private static final int MID_SECTION_ID = 61391;
    private static final int BOTTOM_SECTION_ID = 61392;

    /**
     * The three mode-button frames use 61393 to 61395, and the wide frames follow at 61396 and
     * 61397.
     */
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
    /**
     * First of three XP frame ids, 61371 to 61373, one for each melee skill.
     */
    private static final int XP_GAIN_SLOT_SKILL_ID = 61371;

    /**
     * The section width. The status lines use PANEL_WIDTH - 26 = 268 and the target line uses
     * PANEL_WIDTH - 24 = 270.
     */
    private static final int PANEL_WIDTH = 294;

    /**
     * Normal-mode section heights; applyLayout uses the same numbers when expanded is false.
     */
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

    /**
     * Mode buttons are BUTTON_WIDTH - 7 = 80 wide and XP buttons BUTTON_WIDTH - 17 = 70 wide, the
     * same label widths applyLayout sets.
     */
    private static final int BUTTON_WIDTH = 87;
    private static final int BUTTON_HEIGHT = 22;
    private static final int BUTTON_GAP = 7;
    private static final int WIDE_BUTTON_WIDTH = 126;
    private static final int RECALL_BUTTON_WIDTH = 116;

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


    /**
     * Fills the first page. On the left is a model column with frame, model box, header, name,
     * description and bond badge. On the right are three stacked sections holding status lines,
     * mode and recall buttons, and the melee XP row. The offsets here are the normal-mode ones
     * that applyLayout later rewrites.
     */
    private static void buildCompanionPanel() {
        Widget main = createPage(MINI_GROUP_ID, PANEL_TITLE); // Create the component main tab.

        // Frame sprite.
        addSprite(PANEL_FRAME_ID, fifthRoot);
        bindEntry(main, PANEL_FRAME_ID, 8, 8);

        // A type 6 widget with no model and no animation (-1). applyLayout later changes only its
        // height and offsetY, not the other fields set here.
        Widget model = createWidget(PANEL_MODEL_ID); // Model box.
        model.type = 6;
        model.width = 154;
        model.height = 168;
        model.x = 445;
        model.y = 150;
        model.scrollX = 0;
        model.scrollPosition = 76;
        model.contentX = 64;
        model.contentY = 72;
        model.modelId = -1;
        model.animationId = -1;
        model.visible = true;
        bindEntry(main, PANEL_MODEL_ID, 13, 22);

        addText(PANEL_TITLE_ID, PANEL_TEXT_HEADER, 0, 0xF3BD4B, false, true);
        createWidget(PANEL_TITLE_ID).width = 145;
        bindEntry(main, PANEL_TITLE_ID, 18, 14);
        addText(NAME_ID, PANEL_NAME, 2, 0xF1D8A0, true, true);
        createWidget(NAME_ID).width = 142;
        bindEntry(main, NAME_ID, 20, 190);
        addText(DESCRIPTION_ID, PANEL_PORTRAIT_DESCRIPTION, 0, 0xC48B43, true, true);
        createWidget(DESCRIPTION_ID).width = 142;
        bindEntry(main, DESCRIPTION_ID, 20, 207);
        addSprite(BOND_BADGE_ICON_ID, bondSigil);
        bindEntry(main, BOND_BADGE_ICON_ID, 17, 222);
        addText(BOND_BADGE_ID, PANEL_BADGE, 0, 0xD69A35, false, true);
        createWidget(BOND_BADGE_ID).width = 116;
        bindEntry(main, BOND_BADGE_ID, 44, 225);

        setSizedBackground(TOP_SECTION_ID, PANEL_WIDTH, TOP_HEIGHT);
        setSizedBackground(MID_SECTION_ID, PANEL_WIDTH, MID_HEIGHT);
        setSizedBackground(BOTTOM_SECTION_ID, PANEL_WIDTH, BOTTOM_HEIGHT);
        bindEntry(main, TOP_SECTION_ID, 180, 9);
        bindEntry(main, MID_SECTION_ID, 180, 101);
        bindEntry(main, BOTTOM_SECTION_ID, 180, 191);

        addText(STATUS_HEADER_ID, STATUS_HEADER, 1, 0xF3BD4B, false, true);
        addText(QUICK_HEADER_ID, QUICK_HEADER, 1, 0xF3BD4B, false, true);
        addText(TRAINING_HEADER_ID, TRAINING_HEADER, 1, 0xF3BD4B, false, true);
        bindEntry(main, STATUS_HEADER_ID, 193, 16);
        bindEntry(main, QUICK_HEADER_ID, 193, 108);
        bindEntry(main, TRAINING_HEADER_ID, 193, 198);

        addText(STATUS_LINE_ID, STATUS_LINE, 1, 0xF1D8A0, false, true);
        addText(ACTIVITY_LINE_ID, ACTIVITY_LINE, 1, 0xF1D8A0, false, true);
        addText(PROGRESS_LINE_ID, PROGRESS_LINE, 1, 0xC48B43, false, true);
        addText(QUEUE_LINE_ID, QUEUE_LINE, 1, 0xC48B43, false, true);
        // All four status lines get the same width of 268 px.
        for (int statusLineId : new int[]{STATUS_LINE_ID, ACTIVITY_LINE_ID, PROGRESS_LINE_ID, QUEUE_LINE_ID}) {
            createWidget(statusLineId).width = PANEL_WIDTH - 26;
        }

        bindEntry(main, STATUS_LINE_ID, 193, 35);
        bindEntry(main, ACTIVITY_LINE_ID, 193, 49);
        bindEntry(main, PROGRESS_LINE_ID, 193, 63);
        bindEntry(main, QUEUE_LINE_ID, 193, 77);

        // The mode-button frames sit at x 190, 284 and 378 with y 126. The buttons below are bound
        // 3 px right and 2 px lower than their frames.
        for (int i = 0; i < 3; i++) {
            setSizedBackground(BUTTON_SLOT_START_ID + i, BUTTON_WIDTH, BUTTON_HEIGHT);
            bindEntry(main, BUTTON_SLOT_START_ID + i, 190 + i * (BUTTON_WIDTH + BUTTON_GAP), 126);
        }
        setSizedBackground(WIDE_SLOT_LEFT_ID, WIDE_BUTTON_WIDTH, 20);
        setSizedBackground(WIDE_SLOT_RIGHT_ID, WIDE_BUTTON_WIDTH, 20);
        bindEntry(main, WIDE_SLOT_LEFT_ID, 195, 154);
        bindEntry(main, WIDE_SLOT_RIGHT_ID, 327, 154);

        addButton(MODE_BUTTON_FOLLOW_ID, "Follow owner", "Set Mini-Me to follow", BUTTON_WIDTH - 7);
        addButton(MODE_BUTTON_COMBAT_ID, "Combat support", "Have Mini-Me assist in combat", BUTTON_WIDTH - 7);
        addButton(MODE_BUTTON_STAY_ID, "Stay here", "Stop following and wait", BUTTON_WIDTH - 7);
        addButton(RECALL_BUTTON_ID, "Recall Mini-Me", "Bring your Mini-Me to your side", RECALL_BUTTON_WIDTH);
        addButton(DISMISS_BUTTON_ID, "Dismiss Mini-Me", "Dismiss and save your Mini-Me", RECALL_BUTTON_WIDTH);
        bindEntry(main, MODE_BUTTON_FOLLOW_ID, 193, 128);
        bindEntry(main, MODE_BUTTON_COMBAT_ID, 287, 128);
        bindEntry(main, MODE_BUTTON_STAY_ID, 381, 128);
        bindEntry(main, RECALL_BUTTON_ID, 200, 155);
        bindEntry(main, DISMISS_BUTTON_ID, 332, 155);

        String[] skillNames = new String[]{"Attack", "Strength", "Defence"};
        int[] skillIds = new int[]{XP_BUTTON_ATTACK_ID, XP_BUTTON_STRENGTH_ID, XP_BUTTON_DEFENCE_ID};

        // The loop runs over skillNames, so skillIds, SKILL_BOX_IDS and rootSprites need at least
        // as many entries. All of them hold three here. Columns step by BUTTON_WIDTH + BUTTON_GAP
        // = 94, so the slots sit at x 190, 284 and 378. Each box is 8 px and each button 14 px
        // further right.
        for (int i = 0; i < skillNames.length; i++) {
            setSizedBackground(XP_GAIN_SLOT_SKILL_ID + i, BUTTON_WIDTH, BUTTON_HEIGHT);
            bindEntry(main, XP_GAIN_SLOT_SKILL_ID + i, 190 + i * (BUTTON_WIDTH + BUTTON_GAP), 217);
            addSprite(SKILL_BOX_IDS[i], rootSprites[i]);
            addButton(skillIds[i], skillNames[i], "Choose Mini-Me melee XP skill: " + skillNames[i], BUTTON_WIDTH - 17);
            bindEntry(main, SKILL_BOX_IDS[i], 198 + i * (BUTTON_WIDTH + BUTTON_GAP), 221);
            bindEntry(main, skillIds[i], 204 + i * (BUTTON_WIDTH + BUTTON_GAP), 222);
        }

        addText(TARGET_LINE_ID, TARGET_LINE, 0, 0xC48B43, true, true);
        createWidget(TARGET_LINE_ID).width = PANEL_WIDTH - 24;
        bindEntry(main, TARGET_LINE_ID, 327, 240);
    }

    /**
     * Builds the skills and equipment page: two column panels, a lower info strip, 24 skill rows,
     * 14 bonus lines, activity stats, and a back button with its own frame.
     */
    private static void buildHubLayout() {
        Widget root = createPage(61400, "Skills & Equipment Stats");

        setSizedBackground(61405, 260, 272);
        setSizedBackground(61406, 194, 272);
        setSizedBackground(61407, 220, 66);
        setSizedBackground(61410, 236, 66);

        addText(61408, "SKILL LEVELS / CLICK TO TRAIN", 1, 15973707, true, true);
        addText(61409, "EQUIPMENT BONUSES", 1, 15973707, true, true);

        bindEntry(root, 61405, 12, 45);
        bindEntry(root, 61406, 282, 45);
        bindEntry(root, 61407, 12, 324);
        bindEntry(root, 61410, 240, 324);
        bindEntry(root, 61408, 142, 52);
        bindEntry(root, 61409, 379, 52);

        // Skill rows laid out in two columns of twelve
        for (int i = 0; i < 24; i++) {
            int id = 61420 + i;
            // isKnownKind decides which rows become buttons; the others are plain text with the
            // same label. Row 6 is text and row 7 is a button.
            if (isKnownKind(i)) {
                addButton(id, "Skill: Level 1", "Send Mini-Me to train this skill", 126);
                widgets.get(id).height = 16;
            } else {
                addText(id, "Skill: Level 1", 0, 15849632, true, true);
                widgets.get(id).width = 126;
            }
            // Row i goes in column i / 12 at line i % 12. For example, i = 13 gives x 20 + 126 =
            // 146 and y 78 + 18 = 96.
            bindEntry(root, id, 20 + (i / 12) * 126, 78 + (i % 12) * 18);
        }
        for (int i = 0; i < 14; i++) {
            int id = 61450 + i;
            addText(id, "Bonus: +0", 0, 15849632, false, true);
            // The bonus lines step 15 px, running from y 78 to y 273 for i 0 to 13.
            bindEntry(root, id, 294, 78 + i * 15);
        }
        addText(61464, "Weapon speed: 4 ticks", 0, 15849632, false, true);
        bindEntry(root, 61464, 294, 292);

        addText(61470, "Activity: Idle", 0, 15849632, false, true);
        addText(61471, "XP rate: 0 XP/hour", 0, 15849632, false, true);
        addText(61472, "Inventory: 0/28 slots", 0, 15849632, false, true);
        addText(61473, "Bank: 0/100 slots", 0, 15849632, false, true);
        addText(61474, "Prestige perk: locked", 0, 15849632, false, true);
        bindEntry(root, 61470, 22, 333);
        bindEntry(root, 61471, 22, 351);
        // The prestige perk takes the third left line at y 369, while inventory and bank fill the
        // right column at y 333 and 351.
        bindEntry(root, 61474, 22, 369);
        bindEntry(root, 61472, 250, 333);
        bindEntry(root, 61473, 250, 351);

        addButton(61490, "Back to Main Hub", "Return to the Mini-Me main hub", 130);
        // Frame 61411 is bound before the button and sits 1 px higher, so the 22 px frame
        // surrounds the 20 px button.
        setFrameBitmaps(61411, 130, 22);
        bindEntry(root, 61411, 293, 365);
        bindEntry(root, 61490, 293, 366);
    }

    /**
     * Builds the equipment page. It has a carried-item grid (61310) with an Equip action, twelve
     * worn slots each made of a frame, a label and a one-cell grid with a Remove action, and six
     * preset buttons.
     */
    private static void buildLayout() {
        Widget widget = createPage(61500,
                "Equipment & Presets");
        setSizedBackground(61510,
                250, 266);
        setSizedBackground(61511,
                206, 266);
        setSizedBackground(61512,
                464, 72);
        addText(61503,
                "Click carried items to equip; click a worn item to remove it.", 0, 12880707, true, true);
        addText(61504,
                "MINI-ME GEAR", 1, 15973707, true, true);
        addText(61505,
                "MINI-ME INVENTORY", 1, 15973707, true, true);
        addText(61566,
                "QUICK PRESETS", 1, 15973707, true, true);
        bindEntry(widget,
                61510, 12, 44);
        bindEntry(widget,
                61511, 270, 44);
        bindEntry(widget,
                61512, 12, 318);
        bindEntry(widget,
                61503, 244, 31);
        bindEntry(widget,
                61504, 137, 52);
        bindEntry(widget,
                61505, 373, 52);
        bindEntry(widget,
                61566, 244, 323);
        addItemGrid(61310,
                4, 7, 4, 4, false, false);
        widgets.get(61310).actions = new String[]{"Equip",
                null, null, null, null};
        bindEntry(widget,
                61310, 309, 76);
        // Worn equipment slots, laid out four per row
        int[] slotIds = {0, 1, 2, 3, 4, 5, 7, 9, 10, 12, 13, 14};
        String[] labels = {"Head", "Cape", "Neck", "Weapon", "Body", "Shield", "Legs", "Hands", "Feet", "Ring", "Ammo",
                "Aura"};
        for (int i = 0; i < slotIds.length; i++) {
            // Four slots per row, 55 px apart, with rows 71 px apart. For example, i = 6 (Legs)
            // gives x 26 + 2 * 55 = 136 and y 87 + 71 = 158.
            int x = 26 + i % 4 * 55;
            int y = 87 + i / 4 * 71;
            setSizedBackground(61520
                    + i, 42, 40);
            addText(61540
                    + i, labels[i], 0, 12880707, true, true);
            // Item ids come from slotIds rather than i, so Legs (i = 6, slot 7) becomes 61327.
            // Frames and labels still use 61520 + i and 61540 + i.
            int itemId = 61320 + slotIds[i];
            addItemGrid(itemId,
                    1, 1, 0, 0, false, false);
            widgets.get(itemId).actions = new String[]{"Remove",
                    null, null, null, null};
            bindEntry(widget,
                    61520 + i, x, y);
            // The label sits 21 px right of the frame's left edge, half of its 42 px width, and 12
            // px above the frame.
            bindEntry(widget,
                    61540 + i, x + 21, y - 12);
            bindEntry(widget,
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
        // The presets fill two rows of three. For example, i = 4 is column 1, row 1, placed at x
        // 176, y 366 inside frame 61574.
        for (int i = 0; i < presetIds.length; i++) {
            int column = i % 3;
            int row = i / 3;
            placeWidget(widget,
                    presetIds[i], 61570 + i, 24 + column * 152, 340 + row * 26, 136, 21);
        }
    }

    /**
     * Builds the training queue page: status boxes, 17 skill-queue buttons drawn from two arrays,
     * six queue and contract buttons, and a footer note.
     */
    private static void buildTrainingQueueWindow() {
        Widget window = createPage(61600,
                "Training Queue & Contracts");
        setSizedBackground(61605,
                220, 48);
        setSizedBackground(61606,
                236, 48);
        setSizedBackground(61607,
                464, 158);
        setSizedBackground(61608,
                464, 112);
        addText(61602,
                "Queue: Empty", 0, 15849632, false, true);
        addText(61603,
                "Choose skills below, then start the queue.", 0, 12880707, true, true);
        addText(61604,
                "Contract: None active", 0, 15849632, false, true);
        addText(61609,
                "SKILLS TO TRAIN", 1, 15973707, true, true);
        addText(61629,
                "QUEUE & CONTRACT ACTIONS", 1, 15973707, true, true);
        bindEntry(window,
                61605, 12, 44);
        bindEntry(window,
                61606, 240, 44);
        bindEntry(window,
                61607, 12, 110);
        bindEntry(window,
                61608, 12, 276);
        bindEntry(window,
                61602, 24, 61);
        bindEntry(window,
                61603, 244, 94);
        bindEntry(window,
                61604, 252, 61);
        bindEntry(window,
                61609, 244, 119);
        bindEntry(window,
                61629, 244, 284);
        String[] skillNames = {"Woodcutting", "Mining", "Fishing", "Thieving", "Hunter", "Cooking", "Crafting", "Herblore",
                "Runecrafting", "Smithing"};
        // Skill buttons are laid out three per row
        for (int index = 0; index < skillNames.length; index++) {
            int id = 61610 + index;
            // The buttons are created 125 px wide. placeWidget then widens each one to 140 and
            // sets its height to 19 - 2 = 17.
            addButton(id,
                    "+ " + skillNames[index], "Add " + skillNames[index] + " to the task queue", 125);
            int slot = index;
            placeWidget(window,
                    id, 61650 + slot, 20 + slot % 3 * 152, 137 + slot / 3 * 21, 140, 19);
        }
        String[] otherSkillNames = {"Prayer", "Fletching", "Firemaking", "Agility", "Farming", "Demon Hunter", "Fortune"};
        for (int index = 0; index < otherSkillNames.length; index++) {
            int id = 61630 + index;
            addButton(id,
                    "+ " + otherSkillNames[index], "Add " + otherSkillNames[index] + " to the task queue", 125);
            // Slot numbers continue after the first array, so the grid has no gaps. Prayer is slot
            // 10, which is column 1, row 3, at x 172, y 200, inside frame 61660.
            int slot = skillNames.length + index;
            placeWidget(window,
                    id, 61650 + slot, 20 + slot % 3 * 152, 137 + slot / 3 * 21, 140, 19);
        }
        addButton(61622,
                "Start task queue", "Start the queued Mini-Me skills", 140);
        addButton(61623,
                "Clear task queue", "Stop training and clear queued skills", 140);
        addButton(61624,
                "Start daily contract", "Start a 100,000 XP Mini-Me contract", 160);
        addButton(61625,
                "Start weekly contract", "Start a 500,000 XP Mini-Me contract", 160);
        addButton(61626,
                "Claim contract reward", "Claim a completed Mini-Me contract", 160);
        addButton(61627,
                "Resume saved skill", "Resume the saved Mini-Me task", 160);
        // Frames 61670 to 61675 are assigned in placement order, not button id order, so 61627
        // takes the third column of the first row.
        placeWidget(window,
                61622, 61670, 20, 299, 140, 20);
        placeWidget(window,
                61623, 61671, 174, 299, 140, 20);
        placeWidget(window,
                61627, 61672, 328, 299, 140, 20);
        placeWidget(window,
                61624, 61673, 20, 330, 140, 20);
        placeWidget(window,
                61625, 61674, 174, 330, 140, 20);
        placeWidget(window,
                61626, 61675, 328, 330, 140, 20);
        addText(61628,
                "Contracts reward tokens for companion cosmetics.", 0, 12880707, true, true);
        bindEntry(window,
                61628, 244, 365);
    }

	// Builds the Mini-Me combat, training and Slayer panel.
	private static void buildMiniMePanel() {
		// Follows the same page pattern: background boxes first, then headers, then rows of
		// buttons placed inside frames.
		Widget panel = createPage(61700, "Combat, Training & Slayer");
		setSizedBackground(61760, 220, 120);
		setSizedBackground(61761, 236, 120);
		setSizedBackground(61762, 464, 82);
		setSizedBackground(61763, 464, 50);
		setSizedBackground(61764, 464, 76);
		addText(61702, "Behavior", 1, 15973707, true, true);
		addText(61703, "Combat stance", 1, 15973707, true, true);
		bindEntry(panel, 61760, 12, 44);
		bindEntry(panel, 61761, 240, 44);
		bindEntry(panel, 61762, 12, 170);
		bindEntry(panel, 61763, 12, 258);
		bindEntry(panel, 61764, 12, 314);
		bindEntry(panel, 61702, 122, 52);
		bindEntry(panel, 61703, 358, 52);
		String[] orderNames = { "Follow owner", "Work task", "Combat support", "Stay here" };
		String[] stanceNames = { "Balanced", "Defensive", "Aggressive", "Passive" };
		// Behaviour and stance buttons share one loop so that row i of each column lines up at y
		// 70 + 22i. Their frames are 61770 + i on the left at x 28 and 61774 + i on the right at x
		// 264.
		for (int i = 0; i < 4; i++) {
			addButton(61710 + i, orderNames[i], "Set Mini-Me behavior", 150);
			addButton(61720 + i, stanceNames[i], "Set Mini-Me combat stance", 150);
			placeWidget(panel, 61710 + i, 61770 + i, 28, 70 + i * 22, 188, 19);
			placeWidget(panel, 61720 + i, 61774 + i, 264, 70 + i * 22, 188, 19);
		}
		addText(61704, "Melee XP skill (select one)", 1, 15973707, true, true);
		bindEntry(panel, 61704, 244, 178);
		String[] meleeStyles = { "Attack", "Strength", "Defence" };
		for (int i = 0; i < 3; i++) {
			setFrameBitmaps(61750 + i, 132, 25);
			bindEntry(panel, 61750 + i, 30 + i * 148, 197);
			addButton(61740 + i, meleeStyles[i], "Train Mini-Me " + meleeStyles[i], 120);
			// Raises the height from addButton's 20 to 21. The button starts 2 px below its 25 px
			// frame and ends at y 220, inside the frame's bottom at 222.
			createWidget(61740 + i).height = 21;
			bindEntry(panel, 61740 + i, 36 + i * 148, 199);
		}
		addText(61743, "Melee training: Attack", 0, 12880707, true, true);
		bindEntry(panel, 61743, 244, 230);
		addText(61744, "Slayer: Not assigned", 0, 12880707, false, true);
		bindEntry(panel, 61744, 24, 279);
		addButton(61746, "Assign my Slayer task", "Hunt matching task monsters nearby", 200);
		addButton(61747, "Stop Slayer assignment", "Return to normal combat support", 200);
		placeWidget(panel, 61746, 61778, 184, 274, 136, 22);
		placeWidget(panel, 61747, 61779, 332, 274, 136, 22);
		addButton(61730, "Toggle low-health recall", "Return Mini-Me to you when its health is low", 200);
		addButton(61745, "Auto-retaliate: On", "Toggle fighting back when Mini-Me is attacked", 200);
		placeWidget(panel, 61730, 61780, 22, 326, 206, 21);
		placeWidget(panel, 61745, 61781, 258, 326, 206, 21);
		addButton(61731, "Recall Mini-Me now", "Bring Mini-Me to your side", 200);
		placeWidget(panel, 61731, 61782, 148, 351, 192, 21);
		addText(61732, "Balanced stance | Low-health recall on", 0, 12880707, true, true);
		bindEntry(panel, 61732, 244, 375);
	}

	/**
	 * Builds the bond and activity page: a bond record box, an appearance box with eight selector
	 * buttons, and eight activity lines.
	 */
	private static void addMasteryItems() {
		Widget parent = createPage(61900, "Bond, Mastery & Activity");
		setSizedBackground(61930, 220, 96);
		setSizedBackground(61931, 236, 96);
		setSizedBackground(61932, 464, 240);
		addText(61917, "BOND RECORD", 1, 0xf3bd4b, true, true);
		addText(61910, "Bond level: 1", 1, 0xf1d8a0, false, true);
		addText(61911, "Training contract tokens: 0", 1, 0xf1d8a0, false, true);
		addText(61912, "Discoveries: 0", 1, 0xf1d8a0, false, true);
		addText(61913, "Mastery: no training recorded", 1, 0xf1d8a0, false, true);
		addText(61915, "Appearance", 1, 0xf3bd4b, true, true);
		addText(61916, "Appearance: default", 0, 0xc48b43, false, true);
		bindEntry(parent, 61930, 12, 44);
		bindEntry(parent, 61931, 240, 44);
		bindEntry(parent, 61932, 12, 150);
		bindEntry(parent, 61917, 122, 52);
		bindEntry(parent, 61910, 24, 74);
		bindEntry(parent, 61911, 24, 91);
		bindEntry(parent, 61912, 24, 108);
		bindEntry(parent, 61913, 24, 125);
		bindEntry(parent, 61915, 358, 52);
		bindEntry(parent, 61916, 254, 74);
		String[] appearanceNames = {"Default", "Bronze", "Silver", "Royal", "Bond 5", "Bond 10", "Bond 20", "Bond 30"};
		// Appearance buttons, laid out four per row
		for (int i = 0; i < appearanceNames.length; i++) {
			int id = 61940 + i;
			addButton(id, appearanceNames[i], "Select Mini-Me appearance", 50);
			// Four buttons per row, 54 px apart, with rows 25 px apart. For example, i = 5 goes to
			// x 248 + 54 = 302, y 93 + 25 = 118, inside frame 61965.
			placeWidget(parent, id, 61960 + i, 248 + (i % 4) * 54, 93 + (i / 4) * 25, 50, 20);
		}
		addText(61914, "Recent activity", 1, 0xf3bd4b, true, true);
		bindEntry(parent, 61914, 244, 158);
		// Eight placeholder lines step 20 px, running from y 181 down to y 321.
		for (int i = 0; i < 8; i++) {
			int id = 61920 + i;
			addText(id, "No recorded activity", 0, 0xc48b43, false, true);
			bindEntry(parent, id, 24, 181 + i * 20);
		}
		addButton(61950, "Back to Main Hub", "Return to the Mini-Me main hub", 145);
		placeWidget(parent, 61950, 61968, 172, 361, 145, 22);
	}

    // Builds the Mini-Me talent screen: a title with the talent point summary, four talent
    // slots laid out in a two-column grid and a reset button.
    private static void buildTalentScreen() {
        // Built directly rather than through createPage, using the same sizes. Its title has its
        // own id, 63502, and sits at 244,14 instead of createPage's 244,15.
        Widget screen = createWidget(63500);
        screen.width = 484;
        screen.height = 268;
        screen.scrollHeight = 405;
        screen.setType(0);
        addSprite(63501,
                background);
        bindEntry(screen,
                63501, 0, 0);
        addText(63502,
                "Mini-Me Talents", 1, 15973707, true, true);
        addText(63503,
                "0 talent points available / 0 earned", 1, 15849632, true, true);
        addText(63504,
                "Earn one point every 5 bond levels (maximum 10 at level 50).", 0, 12880707, true, true);
        bindEntry(screen,
                63502, 244, 14);
        bindEntry(screen,
                63503, 244, 43);
        bindEntry(screen,
                63504, 244, 63);
        // Four talent slots, two per row.
        for (int i = 0; i < 4; i++) {
            // Slot i sits in column i % 2 and row i / 2. Slot 3 goes to x 248, y 212, so the
            // second row ends at 212 + 118 = 330, above the reset frame at 352.
            int column = i % 2;
            int row = i / 2;
            int x = 12 + column * 236;
            int y = 82 + row * 130;
            setSizedBackground(63510
                    + i, 228, 118);
            addText(63530
                    + i, "Companion talent", 1, 15973707, false, true);
            createWidget(63530
                    + i).width = 196;
            addText(63520
                    + i, "Rank 0/5", 0, 15849632, true, true);
            addText(63540
                    + i, "Talent effect", 0, 12880707, false, true);
            createWidget(63540
                    + i).width = 198;
            createWidget(63540
                    + i).height = 34;
            createWidget(63540
                    + i).multiline = true;
            addButton(63550
                    + i, "Upgrade", "Spend one Mini-Me talent point", 86);
            bindEntry(screen,
                    63510 + i, x, y);
            bindEntry(screen,
                    63530 + i, x + 12, y + 13);
            bindEntry(screen,
                    63520 + i, x + 202, y + 13);
            bindEntry(screen,
                    63540 + i, x + 12, y + 37);
            bindEntry(screen,
                    63550 + i, x + 71, y + 87);
        }
        addButton(63560,
                "Reset talents (50M)", "Reset Mini-Me talents for 50,000,000 coins", 135);
        // The reset button goes inside frame 63561 at 136 x 22, so placeWidget resizes it from 135
        // to 136 wide and to 20 high.
        placeWidget(screen,
                63560, 63561, 176, 352, 136, 22);
    }

    /**
     * Gives the widget one sprite for both states. A null widget or a null sprite leaves the
     * widget's sprite fields as they were.
     */
    private static void setSprites(Widget widget,
            Sprite sprite) {
        if (widget != null && sprite != null) {
            widget.disabledSprite = sprite;
            widget.enabledSprite = sprite;
            return;
        }
    }

    /**
     * Looks names up under the mini-me/ prefix, so "header" becomes "mini-me/header".
     */
    private static Sprite loadBitmap(String path) {
        return SpriteLoader.load("mini-me/"
                + path);
    }

    /**
     * Registers a noisy background sprite of the given size at id index, then sets the widget to
     * that same size. Sprites are shared per size through getFrameBitmap.
     */
    private static void setSizedBackground(int index,
            int width, int height) {
        addSprite(index,
                getFrameBitmap(width,
                height));
        createWidget(index).width = width;
        createWidget(index).height = height;
    }

    private static void setFrameBitmaps(int index,
            int width, int height) {
        // Cache key packs width and height; the top bit marks the highlighted variant.
        long key = (long) width << 32 | height & 0xffffffffL;
        // computeIfAbsent draws each variant once per size, and later calls with the same width
        // and height reuse both sprites. For example, 58 x 22 packs to (58 << 32) | 22.
        Sprite normal = spritesById.computeIfAbsent(key,
                k -> createFrame(width,
                height, false));
        Sprite highlighted = spritesById.computeIfAbsent(key
                | 0x8000000000000000L,
                k -> createFrame(width,
                height, true));
        addSprite(index,
                normal);
        // This result is used without a null check, so it relies on addSprite having registered
        // the id.
        Widget widget = widgets.get(index);
        widget.width = width;
        widget.height = height;
        widget.highlightBitmap = highlighted;
    }

    /**
     * & binds tighter than |, so height is masked to 32 bits before the OR and a negative height
     * cannot overwrite the width bits. As a result, asking for 294 x 84 twice returns the same
     * Sprite.
     */
    private static Sprite getFrameBitmap(int width,
            int height) {
        return spritesByKey.computeIfAbsent((long) width
                << 32 | height & 0xffffffffL,
                k -> createNoisyFrame(width,
                    height));
    }

    /**
     * Draws a filled panel with three nested outlines, a dot pattern and a marker near each
     * corner. The output depends only on width and height, which is what lets getFrameBitmap cache
     * it by size.
     */
    private static Sprite createNoisyFrame(int width,
            int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g.setColor(new Color(722180));
            g.fillRect(0, 0, width, height);
            g.setColor(new Color(1640711));
            // The inner fill is inset 2 px, and Math.max keeps its size from going negative for
            // frames under 4 px.
            g.fillRect(2, 2, Math.max(0, width - 4), Math.max(0, height - 4));

            // The outlines sit at insets 0, 1 and 3. drawRect reaches one pixel past its width and
            // height, which is why the sizes are width - 1, width - 3 and width - 7.
            g.setColor(new Color(3479051));
            g.drawRect(0, 0, width - 1, height - 1);
            g.setColor(new Color(10116384));
            g.drawRect(1, 1, width - 3, height - 3);
            g.setColor(new Color(4792333));
            g.drawRect(3, 3, width - 7, height - 7);

            // At least four dots, otherwise one per 1900 square pixels. For example, 294 x 84 =
            // 24696 gives 12 dots.
            int dots = Math.max(4, width * height / 1900);
            for (int i = 0; i < dots; i++) {
                // Positions come from fixed strides, not randomness, and stay at least 5 px from
                // the top-left edges. For width 294, dot 0 gets x = 5 + (3234 mod 284) = 115, and
                // height 84 gives y = 5 + (588 mod 74) = 75. max(1, ...) avoids a zero modulus on
                // tiny frames.
                int x = 5 + Math.floorMod(i * 73 + width * 11, Math.max(1, width - 10));
                int y = 5 + Math.floorMod(i * 41 + height * 7, Math.max(1, height - 10));
                // Every seventh dot uses the second colour and every ninth dot is 2 px wide; dot 0
                // is both.
                g.setColor(i % 7 == 0 ? new Color(5316621) : new Color(2691081));
                g.fillRect(x, y, i % 9 == 0 ? 2 : 1, 1);
            }

            // The markers sit 4 px in from the left and top edges and 5 px in from the right and
            // bottom edges.
            drawMarker(g,
                    4, 4);
            drawMarker(g,
                    width - 5, 4);
            drawMarker(g,
                    4, height - 5);
            drawMarker(g,
                    width - 5, height - 5);
        } finally {
            g.dispose();
        }
        return new Sprite(image);
    }

    /**
     * Draws a 2 x 2 square at x,y, then a horizontal and a vertical line, each running from 2 px
     * before the point to 3 px after it.
     */
    private static void drawMarker(Graphics2D g,
            int x, int y) {
        g.setColor(new Color(15973707));
        g.fillRect(x, y, 2, 2);
        g.setColor(new Color(7811855));
        g.drawLine(x - 2, y, x + 3, y);
        g.drawLine(x, y - 2, x, y + 3);
    }

    /**
     * Draws a button or tab frame: a fill and two outlines, plus a top line, a bottom line and two
     * studs at mid-height when the frame is large enough. The highlighted flag swaps in its own
     * colours for the fill, the inner outline and the details, while the outer outline is the same
     * in both.
     */
    private static Sprite createFrame(int width,
            int height, boolean highlighted) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g.setColor(new Color(highlighted ? 5708299 : 2821128));
            g.fillRect(0, 0, width, height);

            g.setColor(new Color(1509125));
            g.drawRect(0, 0, width - 1, height - 1);
            g.setColor(new Color(highlighted ? 16765019 : 10116384));
            g.drawRect(1, 1, width - 3, height - 3);

            // Frames 8 px wide or less, or 6 px high or less, get no detail lines or studs.
            if (width > 8 && height > 6) {
                g.setColor(new Color(highlighted ? 16769418 : 12682285));
                g.drawLine(4, 2, width - 5, 2);
                g.setColor(new Color(highlighted ? 10962711 : 5382158));
                g.drawLine(4, height - 3, width - 5, height - 3);

                // For a 22 px frame midY is 11, so the studs cover rows 11 and 12.
                int midY = height / 2;
                g.setColor(new Color(highlighted ? 16768888 : 13012532));
                g.fillRect(3, midY, 2, 2);
                g.fillRect(width - 5, midY, 2, 2);
            }
        } finally {
            g.dispose();
        }
        return new Sprite(image);
    }

    /**
     * Returns true for 17 of the row indexes 0 to 23. Indexes 0 to 4, 6 and 18 return false, so
     * buildHubLayout renders those rows as plain text.
     */
    private static boolean isKnownKind(int kind) {
        return kind == 7 || kind == 8 || kind == 10 || kind == 12 || kind == 13 || kind == 14 || kind == 15 || kind == 17 || kind == 20 || kind == 21
                || kind == 5 || kind == 9 || kind == 11 || kind == 16 || kind == 19 || kind == 22 || kind == 23;
    }

    /**
     * Builds a button on top of a text widget by setting type 1, the tooltip, the given width and
     * a height of 20. The widget fetched after addText is used without a null check.
     */
    private static void addButton(int index,
            String label, String tooltip, int width) {
        addText(index,
                label, 0, 15973707, true, true);
        Widget widget = widgets.get(index);
        widget.type = 1;
        widget.tooltip = tooltip;
        widget.width = width;
        widget.height = 20;
    }

    /**
     * Binds a frame of width x height at x,y, then fits the target inside it 1 px lower and 2 px
     * shorter. If index has no widget, only the frame is placed. For example, 140 x 19 at 20,137
     * puts the button at 20,138 with height 17.
     */
    private static void placeWidget(Widget widget,
            int index, int slot, int x, int y, int width, int height) {
        setFrameBitmaps(slot,
            width, height);
        bindEntry(widget,
                slot, x, y);

        Widget target = widgets.get(index);
        if (target == null) {
            return;
        }

        target.width = width;
        target.height = height - 2;
        bindEntry(widget,
                index, x, y + 1);
    }

    /**
     * Adds index as a child at x,y, in the slot that nextChildSlot returns for this parent.
     */
    private static void bindEntry(Widget widget,
            int index, int x, int y) {
        widget.setChild(nextChildSlot(1, widget), index, x, y);
    }

    /**
     * Moves a child that is already bound: the first child whose id equals key gets x = value and
     * y = extra. A parent with no children or no matching child is left unchanged, which lets
     * applyLayout pass ids that were never bound.
     */
    private static void setEntry(Widget widget,
            int key, int value, int extra) {
        if (widget.children == null) {
            return;
        }
        for (int i = 0; i < widget.children.length; i++) {
            if (widget.children[i] == key) {
                widget.childX[i] = value;
                widget.childY[i] = extra;
                return;
            }
        }
    }
}
