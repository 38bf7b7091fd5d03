package unnamed;

public final class CompanionInterface extends Widget {

	// Builds the Mini-Me combat, training and Slayer panel.
	private static void buildMiniMePanel() {
		Widget panel = createInterface(61700, "Combat, Training & Slayer");
		addBox(61760, 220, 120);
		addBox(61761, 236, 120);
		addBox(61762, 464, 82);
		addBox(61763, 464, 50);
		addBox(61764, 464, 76);
		addText(61702, "Behavior", 1, 15973707, true, true);
		addText(61703, "Combat stance", 1, 15973707, true, true);
		setChild(panel, 61760, 12, 44);
		setChild(panel, 61761, 240, 44);
		setChild(panel, 61762, 12, 170);
		setChild(panel, 61763, 12, 258);
		setChild(panel, 61764, 12, 314);
		// Headings are centred on their boxes: 12 + 220/2 = 122 and 240 + 236/2 = 358.
		setChild(panel, 61702, 122, 52);
		setChild(panel, 61703, 358, 52);
		// A fifth entry would give its behavior button the second id 61774, which the first stance
		// button already uses.
		String[] orderNames = { "Follow owner", "Work task", "Combat support", "Stay here" };
		String[] stanceNames = { "Balanced", "Defensive", "Aggressive", "Passive" };
		// Rows start at y 70 and step 22. The fourth row ends at 70 + 66 + 19 = 155, inside the
		// boxes that end at 164.
		for (int i = 0; i < 4; i++) {
			addButton(61710 + i, orderNames[i], "Set Mini-Me behavior", 150);
			addButton(61720 + i, stanceNames[i], "Set Mini-Me combat stance", 150);
			placeButton(panel, 61710 + i, 61770 + i, 28, 70 + i * 22, 188, 19);
			placeButton(panel, 61720 + i, 61774 + i, 264, 70 + i * 22, 188, 19);
		}
		addText(61704, "Melee XP skill (select one)", 1, 15973707, true, true);
		setChild(panel, 61704, 244, 178);
		String[] meleeStyles = { "Attack", "Strength", "Defence" };
		// Columns step 148 from x 30, and each button sits 6 px right of and 2 px below its select
		// box. A fourth style would take id 61743, the training label.
		for (int i = 0; i < 3; i++) {
			addSelectBox(61750 + i, 132, 25);
			setChild(panel, 61750 + i, 30 + i * 148, 197);
			addButton(61740 + i, meleeStyles[i], "Train Mini-Me " + meleeStyles[i], 120);
			getWidget(61740 + i).height = 21;
			setChild(panel, 61740 + i, 36 + i * 148, 199);
		}
		addText(61743, "Melee training: Attack", 0, 12880707, true, true);
		setChild(panel, 61743, 244, 230);
		addText(61744, "Slayer: Not assigned", 0, 12880707, false, true);
		setChild(panel, 61744, 24, 279);
		addButton(61746, "Assign my Slayer task", "Hunt matching task monsters nearby", 200);
		addButton(61747, "Stop Slayer assignment", "Return to normal combat support", 200);
		placeButton(panel, 61746, 61778, 184, 274, 136, 22);
		placeButton(panel, 61747, 61779, 332, 274, 136, 22);
		addButton(61730, "Toggle low-health recall", "Return Mini-Me to you when its health is low", 200);
		addButton(61745, "Auto-retaliate: On", "Toggle fighting back when Mini-Me is attacked", 200);
		placeButton(panel, 61730, 61780, 22, 326, 206, 21);
		placeButton(panel, 61745, 61781, 258, 326, 206, 21);
		addButton(61731, "Recall Mini-Me now", "Bring Mini-Me to your side", 200);
		placeButton(panel, 61731, 61782, 148, 351, 192, 21);
		addText(61732, "Balanced stance | Low-health recall on", 0, 12880707, true, true);
		setChild(panel, 61732, 244, 375);
	}
}
