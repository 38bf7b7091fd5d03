/*
 * Builds a staff panel out of widgets registered under fixed ids and lays them into a root widget
 * at 65100. buildStaffPanel creates a header, a search input, two dropdowns, a scrolling player
 * list, two groups of three tab buttons, and three scroll containers for stats, history and
 * punishments. It then fills the root's child slots in a fixed order. The tab select actions
 * depend on that layout after construction: they restyle neighbouring tab ids and overwrite root
 * child slots 12 and 13 to swap which container is shown. So the slot order at the end and the
 * consecutive tab ids must stay in step with those actions.
 */
package unnamed;

/**
 * Extends Widget so the static builder can call its widget helpers and the shared widgets lookup
 * without qualifying them.
 */
public class StaffPanel extends Widget {

    /**
     * Sprites are addressed by this path plus an index, and the tab actions build names such as
     * "staff_panel/sprite 8" by appending a space and the index.
     */
    private static String spritePath = "staff_panel/sprite";

    /**
     * components is indexed directly at 0 and 2, so it needs at least three entries. This must run
     * before any tab action fires, since those actions look up widgets created here.
     */
    public static void buildStaffPanel(Font[] components) {
        // cx and cy are a uniform offset of 4 added to every position on the root, so shifting the
        // whole panel means changing only these two.
        int cx = 4;
        int cy = 4;

        int interfaceId = getBaseId();
        // childId is post-incremented on each add, so interfaceId + childId - 1 always names the
        // widget just added; root parts 65101 to 65111 are created in this order.
        int childId = 1;

        Widget parent = createWidget(interfaceId);

        addSprite(interfaceId + childId++, 0, spritePath);
        // Reads back 65101, the background sprite just added.
        widgets.get(interfaceId + childId - 1).sprite.transparent = true;
        addText(interfaceId + childId++, "Staff Panel", components, 2, 0xff981f, true);
        // The last argument is a single-character regex class of letters, digits, space, period
        // and comma.
        addInput(interfaceId + childId++, 35, 0xff981f, "Enter Player Name", 169, 22, false, true,
                "[A-Za-z0-9 .,]");


        //Drop Down Menu Box for sorting member list
        addDropdown(interfaceId + childId++, 83, 0, new String[] { "A-Z", "Combat Level", "Total Level", "Rank" },
                new SelectionListener() {
                    @Override
                    public void select(int index, Widget child) {}
                }, components, 1);

        //Drop Down Menu Box for filtering Online / Offline
        addDropdown(interfaceId + childId++, 83, 0, new String[] { "Online", "Offline", "Both" },
                new SelectionListener() {
                    @Override
                    public void select(int index, Widget child) {}
                }, components, 1);


        // Player list container, 155 by 225 visible, with a scroll height of 22000 to hold the
        // rows built below.
        Widget overviewMain = createWidget(65150);
        overviewMain.setType(1);
        overviewMain.width = 155;
        overviewMain.height = 225;
        overviewMain.scrollHeight = 22000;
        // parentPhase is the running child index shared by both loops, so the 1001 buttons take
        // slots 0 to 1000 and the 1001 sprites take 1001 to 2001.
        int parentPhase = 0;
        // Row k sits at y = k * 22, so row 3 is at 66. Even rows read "Test Player" with sprite
        // indices 1 and 2; odd rows read "Test Staff" with the two swapped.
        for(int j = 65156; j <= 66156; j++) {
            int k = j - 65156;
            addHoverButton(j, spritePath, "Test Player", k % 2 == 0 ? 1 : 2, k % 2 == 0 ? 2 : 1);
            widgets.get(j).message = k % 2 == 0 ? "Test Player" : "Test Staff";
            widgets.get(j).textColour = 0xff981f;
            widgets.get(j).hoverColour = 0xff981f;
            widgets.get(j).component = components[2];
            widgets.get(j).fitToText = true;
            // The label offset comes from the button's own width and height, so it must follow
            // addHoverButton; a 100 by 20 button puts the text at (25, 14).
            widgets.get(j).x = widgets.get(j).width / 2 - 25;
            widgets.get(j).y = widgets.get(j).height / 2 + 4;
            overviewMain.setChild(parentPhase++, j, 1, k * 22);
        }
        // Second column: sprite 3 or 4 alternating, at x 140 and 8 pixels below its row's top, so
        // id 66157 + k lines up with button 65156 + k.
        for(int j2 = 66157; j2 <= 67157; j2++) {
            int k = j2 - 66157;
            addSprite(j2, k % 2 == 0 ? 3 : 4, spritePath);
            widgets.get(j2).sprite.transparent = true;
            overviewMain.setChild(parentPhase++, j2, 140, 8 + k * 22);
        }


        //Tabs Hover Over...
        addHoverButton(interfaceId + childId++, spritePath, "Overview", 8, 8);
        widgets.get(interfaceId + childId - 1).message = "Overview";
        widgets.get(interfaceId + childId - 1).textColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).hoverColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).component = components[0];
        widgets.get(interfaceId + childId - 1).fitToText = true;
        widgets.get(interfaceId + childId - 1).x = widgets.get(interfaceId + childId - 1).width / 2;
        widgets.get(interfaceId + childId - 1).y = widgets.get(interfaceId + childId - 1).height / 2 + 4;
        widgets.get(interfaceId + childId - 1).sprite.transparent = true;
        // highlights the chosen tab, dims its neighbours and swaps the content layer
        ((Widget) widgets.get(interfaceId + childId - 1)).tabSelectAction = tabId -> {
            // New sprite objects are built on every selection. The offsets +1 and +2 treat tabId
            // as this tab's id and the first of three consecutive ids, here 65106 to 65108.
            Sprite selected = new Sprite(spritePath + " 8");
            selected.transparent = true;
            Sprite normal = new Sprite(spritePath + " 7");
            normal.transparent = true;
            widgets.get(tabId).sprite = selected;
            widgets.get(tabId + 1).sprite = normal;
            widgets.get(tabId + 2).sprite = normal;
            widgets.get(tabId).hoverSprite = selected;
            widgets.get(tabId + 1).hoverSprite = normal;
            widgets.get(tabId + 2).hoverSprite = normal;
            // Slot 12 is the upper content position, filled with 67173 at the end of the method;
            // replacing the id held there swaps the visible container.
            widgets.get(getBaseId()).children[12] = 67173;
        };

        addHoverButton(interfaceId + childId++, spritePath, "History", 7, 7);
        widgets.get(interfaceId + childId - 1).message = "History";
        widgets.get(interfaceId + childId - 1).textColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).hoverColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).component = components[0];
        widgets.get(interfaceId + childId - 1).fitToText = true;
        widgets.get(interfaceId + childId - 1).x = widgets.get(interfaceId + childId - 1).width / 2;
        widgets.get(interfaceId + childId - 1).y = widgets.get(interfaceId + childId - 1).height / 2 + 4;
        widgets.get(interfaceId + childId - 1).sprite.transparent = true;
        ((Widget) widgets.get(interfaceId + childId - 1)).tabSelectAction = tabId -> {
            // History is the middle tab, so it dims tabId - 1 and tabId + 1, and its content swap
            // points slot 12 at 68000, the history container.
            Sprite selected = new Sprite(spritePath + " 8");
            selected.transparent = true;
            Sprite normal = new Sprite(spritePath + " 7");
            normal.transparent = true;
            widgets.get(tabId).sprite = selected;
            widgets.get(tabId - 1).sprite = normal;
            widgets.get(tabId + 1).sprite = normal;
            widgets.get(tabId).hoverSprite = selected;
            widgets.get(tabId - 1).hoverSprite = normal;
            widgets.get(tabId + 1).hoverSprite = normal;
            widgets.get(getBaseId()).children[12] = 68000;
        };

        addHoverButton(interfaceId + childId++, spritePath, "Misc.", 7, 7);
        widgets.get(interfaceId + childId - 1).message = "Misc.";
        widgets.get(interfaceId + childId - 1).textColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).hoverColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).component = components[0];
        widgets.get(interfaceId + childId - 1).fitToText = true;
        widgets.get(interfaceId + childId - 1).x = widgets.get(interfaceId + childId - 1).width / 2;
        widgets.get(interfaceId + childId - 1).y = widgets.get(interfaceId + childId - 1).height / 2 + 4;
        widgets.get(interfaceId + childId - 1).sprite.transparent = true;
        ((Widget) widgets.get(interfaceId + childId - 1)).tabSelectAction = tabId -> {
            // Misc. is the last of its group, so it dims the two ids before it and leaves slot 12
            // as it was.
            Sprite selected = new Sprite(spritePath + " 8");
            selected.transparent = true;
            Sprite normal = new Sprite(spritePath + " 7");
            normal.transparent = true;
            widgets.get(tabId).sprite = selected;
            widgets.get(tabId - 1).sprite = normal;
            widgets.get(tabId - 2).sprite = normal;
            widgets.get(tabId).hoverSprite = selected;
            widgets.get(tabId - 1).hoverSprite = normal;
            widgets.get(tabId - 2).hoverSprite = normal;
        };


        // The lower group, 65109 to 65111, follows the same pattern with Punishments as the tab
        // that starts selected; its actions write slot 13, the lower container.
        addHoverButton(interfaceId + childId++, spritePath, "Trolling", 7, 7);
        widgets.get(interfaceId + childId - 1).message = "Trolling";
        widgets.get(interfaceId + childId - 1).textColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).hoverColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).component = components[0];
        widgets.get(interfaceId + childId - 1).fitToText = true;
        widgets.get(interfaceId + childId - 1).x = widgets.get(interfaceId + childId - 1).width / 2;
        widgets.get(interfaceId + childId - 1).y = widgets.get(interfaceId + childId - 1).height / 2 + 4;
        widgets.get(interfaceId + childId - 1).sprite.transparent = true;
        ((Widget) widgets.get(interfaceId + childId - 1)).tabSelectAction = tabId -> {
            Sprite selected = new Sprite(spritePath + " 8");
            selected.transparent = true;
            Sprite normal = new Sprite(spritePath + " 7");
            normal.transparent = true;
            widgets.get(tabId).sprite = selected;
            widgets.get(tabId + 1).sprite = normal;
            widgets.get(tabId + 2).sprite = normal;
            widgets.get(tabId).hoverSprite = selected;
            widgets.get(tabId + 1).hoverSprite = normal;
            widgets.get(tabId + 2).hoverSprite = normal;
            // Both Trolling and Punishments put 79250, the punishments list, into slot 13.
            widgets.get(getBaseId()).children[13] = 79250;
        };

        addHoverButton(interfaceId + childId++, spritePath, "Punishments", 8, 8);
        widgets.get(interfaceId + childId - 1).message = "Punishments";
        widgets.get(interfaceId + childId - 1).textColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).hoverColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).component = components[0];
        widgets.get(interfaceId + childId - 1).fitToText = true;
        widgets.get(interfaceId + childId - 1).x = widgets.get(interfaceId + childId - 1).width / 2;
        widgets.get(interfaceId + childId - 1).y = widgets.get(interfaceId + childId - 1).height / 2 + 4;
        widgets.get(interfaceId + childId - 1).sprite.transparent = true;
        ((Widget) widgets.get(interfaceId + childId - 1)).tabSelectAction = tabId -> {
            Sprite selected = new Sprite(spritePath + " 8");
            selected.transparent = true;
            Sprite normal = new Sprite(spritePath + " 7");
            normal.transparent = true;
            widgets.get(tabId).sprite = selected;
            widgets.get(tabId - 1).sprite = normal;
            widgets.get(tabId + 1).sprite = normal;
            widgets.get(tabId).hoverSprite = selected;
            widgets.get(tabId - 1).hoverSprite = normal;
            widgets.get(tabId + 1).hoverSprite = normal;
            widgets.get(getBaseId()).children[13] = 79250;
        };

        addHoverButton(interfaceId + childId++, spritePath, "Misc.", 7, 7);
        widgets.get(interfaceId + childId - 1).message = "Misc.";
        widgets.get(interfaceId + childId - 1).textColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).hoverColour = 0xff981f;
        widgets.get(interfaceId + childId - 1).component = components[0];
        widgets.get(interfaceId + childId - 1).fitToText = true;
        widgets.get(interfaceId + childId - 1).x = widgets.get(interfaceId + childId - 1).width / 2;
        widgets.get(interfaceId + childId - 1).y = widgets.get(interfaceId + childId - 1).height / 2 + 4;
        widgets.get(interfaceId + childId - 1).sprite.transparent = true;
        ((Widget) widgets.get(interfaceId + childId - 1)).tabSelectAction = tabId -> {
            // With tabId 65111 this dims 65110 and 65109 and changes no content slot.
            Sprite selected = new Sprite(spritePath + " 8");
            selected.transparent = true;
            Sprite normal = new Sprite(spritePath + " 7");
            normal.transparent = true;
            widgets.get(tabId).sprite = selected;
            widgets.get(tabId - 1).sprite = normal;
            widgets.get(tabId - 2).sprite = normal;
            widgets.get(tabId).hoverSprite = selected;
            widgets.get(tabId - 1).hoverSprite = normal;
            widgets.get(tabId - 2).hoverSprite = normal;
        };



        // Stats and general info container, 287 by 138 visible with 850 to scroll; it occupies
        // root slot 12 at start.
        Widget generalMain = createWidget(67173);
        generalMain.setType(1);
        generalMain.width = 287;
        generalMain.height = 138;
        generalMain.scrollHeight = 850;
        int generalChild = 0;

        addText(67174, "Stats", components, 3, 0xff981f, false);
        generalMain.setChild(generalChild++, 67174, 10, 6);
        // Slot backgrounds take ids 68010 to 68033 (skillLayerStart + count + 10) and their labels
        // 68035 to 68058, which keeps them clear of 68000 to 68002 used by the history container.
        int skillLayerStart = 68000;
        int skillSpriteStart = 68035;
        int count = 0;
        // The outer loop value picks an x column (10, 80, 150 or 220) and the inner one the y (32
        // * col), so each outer pass stacks six slots vertically. count runs 0 to 23, so
        // SkillSlot.getAll() must return at least 24 entries.
        for(int row = 1; row <= 4; row++) {
            for(int col = 1; col <= 6; col++) {
                SkillSlot slot = SkillSlot.getAll()[count];
                addSkillSlot((skillLayerStart + count) + 10, 54, 25, 0x221e1a, 0, true);
                widgets.get(skillLayerStart + count + 10).hoverColour = 0x252220;
                widgets.get(skillLayerStart + count + 10).hoverIndex = 1;
                widgets.get(skillLayerStart + count + 10).tooltip = "<col=ff9933>Change Skill Level";
                addText(skillSpriteStart, "<icon=" + SkillSlot.getIcon(slot) + "><col=ff9933>99/99", components, 0, 0xff9933, true);
                int col2 = 10;
                // Row 1 has no case and keeps 10. For example, count 7 is row 2, col 2, so
                // background 68017 goes to (80, 64) and label 68042 to (105, 70).
                switch(row) {
                    case 2:
                        col2 = 80;
                        break;
                    case 3:
                        col2 = 150;
                        break;
                    case 4:
                        col2 = 220;
                        break;
                }
                // addChild appends after the "Stats" title, which was set at index 0.
                generalMain.addChild(skillLayerStart + count + 10, col2, 32 * (col));
                generalMain.addChild(skillSpriteStart, col2 + 25, 6 + 32 * (col));
                count++;
                skillSpriteStart++;
            }
        }
        // After the loop skillSpriteStart is 68059, one past the last label id.
        Log.info("finished skills @ " + skillSpriteStart);

        // silo is the next free id for the info block; each addText uses silo++ and the following
        // addChild refers back with silo - 1, giving ids 68100 to 68104.
        int silo = 68100;

        int startXX = 10;
        addText(silo++, "General Information", components, 3, 0xff981f, false);
        generalMain.addChild(silo - 1, startXX, 230);

        // Info lines sit at x 143 from y 255 in steps of 25, below the skill grid, whose last
        // slots start at y 192.
        startXX = 143;
        addText(silo++, "Total Playtime: 2 days, 58 hours", components, 1, 0xff981f, true);
        generalMain.addChild(silo - 1, startXX, 255);
        addText(silo++, "Game Mode: Normal", components, 1, 0xff981f, true);
        generalMain.addChild(silo - 1, startXX, 280);
        addText(silo++, "XP Rate: x1", components, 1, 0xff981f, true);
        generalMain.addChild(silo - 1, startXX, 305);
        addText(silo++, "Achievements: 3/202", components, 1, 0xff981f, true);
        generalMain.addChild(silo - 1, startXX, 330);


        // The history container has the same size and scroll height as the stats one, so swapping
        // the id in slot 12 fills the same box.
        Widget historyMain = createWidget(68000);
        historyMain.setType(1);
        historyMain.width = 287;
        historyMain.height = 138;
        historyMain.scrollHeight = 850;
        int historyChild = 0;
        addText(68001, "History", components, 3, 0xff981f, false);
        historyMain.setChild(historyChild++, 68001, 10, 6);
        addText(68002,
                "Test Player was muted by Test Staff at 01/09/2024 20:00 for 7 days for being a great coder.<br><br>Test Player was unmuted by Test Player at 01/09/2024 19:50.",
                components, 1, 0xff981f, false);
        // wrapText with width 280 lets the long entry and its <br> breaks flow inside the 287-wide
        // container.
        widgets.get(68002).wrapText = true;
        widgets.get(68002).width = 280;
        historyMain.setChild(historyChild++, 68002, 3, 15);

        // componentId restarts at 1 to walk 65101 to 65111 again in creation order, while
        // childIndex counts root slots. Inserting a line here shifts every later slot, including
        // 12 and 13, which the tab actions overwrite.
        int componentId = 1;
        int childIndex = 0;
        parent.setChild(childIndex++, interfaceId + componentId++, cx, cy);
        parent.setChild(childIndex++, interfaceId + componentId++, 255 + cx, 10 + cy);
        parent.setChild(childIndex++, interfaceId + componentId++, 14 + cx, 41 + cy);
        // Slot 3 is the player list container, placed between the input and the dropdowns in slot
        // order.
        parent.setChild(childIndex++, 65150, 12 + cx, 94 + cy);
        parent.setChild(childIndex++, interfaceId + componentId++, 12 + cx, 67 + cy);
        parent.setChild(childIndex++, interfaceId + componentId++, 100 + cx, 67 + cy);
        parent.setChild(childIndex++, interfaceId + componentId++, 223 + cx, 40 + cy);
        parent.setChild(childIndex++, interfaceId + componentId++, 304 + cx, 40 + cy);
        parent.setChild(childIndex++, interfaceId + componentId++, 384 + cx, 40 + cy);
        parent.setChild(childIndex++, interfaceId + componentId++, 223 + cx, 202 + cy);
        parent.setChild(childIndex++, interfaceId + componentId++, 304 + cx, 202 + cy);
        parent.setChild(childIndex++, interfaceId + componentId++, 384 + cx, 202 + cy);
        // childIndex is 12 at this point, the slot the upper tabs rewrite.
        Log.info("Placing player overview scroll at child index [" + childIndex + "]");
        parent.setChild(childIndex++, 67173, 194 + cx, 58 + cy);
        // Slot 13 takes 79250 here even though that container is created further down; 22753 in
        // slot 14 is not built in this method.
        parent.setChild(childIndex++, 79250, 194 + cx, 221 + cy);
        parent.setChild(childIndex++, 22753, cx + 485, cy + 9);


        // Punishments list, 287 by 97 visible, with the same scroll height as the other content
        // containers.
        Widget punishmentsList = createWidget(79250);
        punishmentsList.setType(1);
        punishmentsList.width = 287;
        punishmentsList.height = 97;
        punishmentsList.scrollHeight = 850;
        int idx = 79251;
        int y2 = 8;
        // Builds 50 buttons with ids 79251 to 79300, two per row: even q at x 1, odd at x 145. y
        // grows by 30 at each even q after the first, so q 0 and 1 share y 8, q 2 and 3 sit at y
        // 38, and q 48 and 49 at y 728.
        for(int q = 0; q < 50; q++) {
            int x2 = q % 2 == 0 ? 1 : 145;
            if(q % 2 == 0 && q > 0)
                y2 += 30;
            addHoverButton(idx++, spritePath, "Mute", 6, 5);
            widgets.get(idx - 1).message = "Mute";
            widgets.get(idx - 1).textColour = 0xff981f;
            widgets.get(idx - 1).hoverColour = 0xff981f;
            widgets.get(idx - 1).component = components[0];
            widgets.get(idx - 1).fitToText = true;
            widgets.get(idx - 1).x = widgets.get(idx - 1).width / 2;
            widgets.get(idx - 1).y = widgets.get(idx - 1).height / 2 + 4;
            widgets.get(idx - 1).sprite.transparent = true;
            punishmentsList.addChild(idx - 1, x2, y2);
        }
    }

    /**
     * Single source for the root id, so the builder and the tab actions, which look up the root at
     * selection time, agree on which widget holds slots 12 and 13.
     */
    private static int getBaseId() {
        return 65100;
    }

}
