package unnamed;

public final class CompanionInterface extends Widget {

    private static void buildTrainingQueueWindow() {
        Widget window = createWindow(61600,
                "Training Queue & Contracts");
        createPanel(61605,
                220, 48);
        createPanel(61606,
                236, 48);
        createPanel(61607,
                464, 158);
        createPanel(61608,
                464, 112);
        createText(61602,
                "Queue: Empty", 0, 15849632, false, true);
        createText(61603,
                "Choose skills below, then start the queue.", 0, 12880707, true, true);
        createText(61604,
                "Contract: None active", 0, 15849632, false, true);
        createText(61609,
                "SKILLS TO TRAIN", 1, 15973707, true, true);
        createText(61629,
                "QUEUE & CONTRACT ACTIONS", 1, 15973707, true, true);
        addChild(window,
                61605, 12, 44);
        addChild(window,
                61606, 240, 44);
        addChild(window,
                61607, 12, 110);
        addChild(window,
                61608, 12, 276);
        addChild(window,
                61602, 24, 61);
        addChild(window,
                61603, 244, 94);
        addChild(window,
                61604, 252, 61);
        addChild(window,
                61609, 244, 119);
        addChild(window,
                61629, 244, 284);
        String[] skillNames = {"Woodcutting", "Mining", "Fishing", "Thieving", "Hunter", "Cooking", "Crafting", "Herblore",
                "Runecrafting", "Smithing"};
        // Skill buttons are laid out three per row
        for (int index = 0; index < skillNames.length; index++) {
            // Button ids must not clash with the text and action ids. This list takes 61610 to
            // 61619, the second list takes 61630 to 61636, and 61622 to 61629 lie between them.
            int id = 61610 + index;
            createButton(id,
                    "+ " + skillNames[index], "Add " + skillNames[index] + " to the task queue", 125);
            int slot = index;
            // Columns are 152 px apart and rows 21 px apart, which leaves 2 px under each 19 px
            // button. Slot 16, the last, sits at y 242 and ends at 261. That is inside panel
            // 61607, which ends at 268, so a seventh row would overrun it.
            placeButton(window,
                    id, 61650 + slot, 20 + slot % 3 * 152, 137 + slot / 3 * 21, 140, 19);
        }
        String[] otherSkillNames = {"Prayer", "Fletching", "Firemaking", "Agility", "Farming", "Demon Hunter", "Fortune"};
        for (int index = 0; index < otherSkillNames.length; index++) {
            int id = 61630 + index;
            createButton(id,
                    "+ " + otherSkillNames[index], "Add " + otherSkillNames[index] + " to the task queue", 125);
            // Slots continue from the first list so these buttons fill the same grid. For example,
            // slot 10 lands at x 172, y 200.
            int slot = skillNames.length + index;
            // Child ids 61650 plus slot reach 61666, and the action child ids begin at 61670, so
            // the grid holds at most 20 slots before they clash.
            placeButton(window,
                    id, 61650 + slot, 20 + slot % 3 * 152, 137 + slot / 3 * 21, 140, 19);
        }
        createButton(61622,
                "Start task queue", "Start the queued Mini-Me skills", 140);
        createButton(61623,
                "Clear task queue", "Stop training and clear queued skills", 140);
        createButton(61624,
                "Start daily contract", "Start a 100,000 XP Mini-Me contract", 160);
        createButton(61625,
                "Start weekly contract", "Start a 500,000 XP Mini-Me contract", 160);
        createButton(61626,
                "Claim contract reward", "Claim a completed Mini-Me contract", 160);
        createButton(61627,
                "Resume saved skill", "Resume the saved Mini-Me task", 160);
        // Action buttons form two rows of three at x 20, 174 and 328, spaced 154 apart, below the
        // heading at y 284.
        placeButton(window,
                61622, 61670, 20, 299, 140, 20);
        placeButton(window,
                61623, 61671, 174, 299, 140, 20);
        placeButton(window,
                61627, 61672, 328, 299, 140, 20);
        placeButton(window,
                61624, 61673, 20, 330, 140, 20);
        placeButton(window,
                61625, 61674, 174, 330, 140, 20);
        placeButton(window,
                61626, 61675, 328, 330, 140, 20);
        createText(61628,
                "Contracts reward tokens for companion cosmetics.", 0, 12880707, true, true);
        addChild(window,
                61628, 244, 365);
    }
}
