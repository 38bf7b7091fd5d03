package unnamed;

public final class CompanionInterface extends Widget {

	private static void addMasteryItems() {
		Widget parent = addButton(61900, "Bond, Mastery & Activity");
		addPanel(61930, 220, 96);
		addPanel(61931, 236, 96);
		addPanel(61932, 464, 240);
		addLabel(61917, "BOND RECORD", 1, 0xf3bd4b, true, true);
		addLabel(61910, "Bond level: 1", 1, 0xf1d8a0, false, true);
		addLabel(61911, "Training contract tokens: 0", 1, 0xf1d8a0, false, true);
		addLabel(61912, "Discoveries: 0", 1, 0xf1d8a0, false, true);
		addLabel(61913, "Mastery: no training recorded", 1, 0xf1d8a0, false, true);
		addLabel(61915, "Appearance", 1, 0xf3bd4b, true, true);
		addLabel(61916, "Appearance: default", 0, 0xc48b43, false, true);
		addIcon(parent, 61930, 12, 44);
		addIcon(parent, 61931, 240, 44);
		addIcon(parent, 61932, 12, 150);
		addIcon(parent, 61917, 122, 52);
		addIcon(parent, 61910, 24, 74);
		addIcon(parent, 61911, 24, 91);
		addIcon(parent, 61912, 24, 108);
		addIcon(parent, 61913, 24, 125);
		addIcon(parent, 61915, 358, 52);
		addIcon(parent, 61916, 254, 74);
		// At most eight names fit. A ninth button would take second id 61968, which the back
		// button uses, and an eleventh would take id 61950.
		String[] appearanceNames = {"Default", "Bronze", "Silver", "Royal", "Bond 5", "Bond 10", "Bond 20", "Bond 30"};
		// Appearance buttons, laid out four per row
		for (int i = 0; i < appearanceNames.length; i++) {
			int id = 61940 + i;
			addButton(id, appearanceNames[i], "Select Mini-Me appearance", 50);
			// Example: i = 5 lands in column 1, row 1, at x = 302, y = 118.
			addButton(parent, id, 61960 + i, 248 + (i % 4) * 54, 93 + (i / 4) * 25, 50, 20);
		}
		addLabel(61914, "Recent activity", 1, 0xf3bd4b, true, true);
		addIcon(parent, 61914, 244, 158);
		// Label ids 61920-61927 stop below panel id 61930. Rows sit 20 apart, from y = 181 to y =
		// 321.
		for (int i = 0; i < 8; i++) {
			int id = 61920 + i;
			addLabel(id, "No recorded activity", 0, 0xc48b43, false, true);
			addIcon(parent, id, 24, 181 + i * 20);
		}
		addButton(61950, "Back to Main Hub", "Return to the Mini-Me main hub", 145);
		addButton(parent, 61950, 61968, 172, 361, 145, 22);
	}
}
