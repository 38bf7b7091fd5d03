/*
 * Builds a 512 by 334 panel under BASE_ID, creating each element under an id offset from BASE_ID
 * and attaching it to the root at a fixed x,y. load adds a background box, title, close button,
 * six tabs, four option buttons, six rows each holding two labels and a button, and a footer row
 * of controls.
 */
package unnamed;

public final class InterfaceBuilder extends Widget {
	public static final int BASE_ID = 227_000;

	private InterfaceBuilder() {
	}

	public static void load() {
		Widget o = createWidget(BASE_ID);
		o.width = 512;
		o.height = 334;
		o.setType(0);

		addBox(BASE_ID + 1, 0x76502e, 0x1c120d, 248, 510, 332);
		addChild(o, BASE_ID + 1, 0, 0);

		addLabel(BASE_ID + 2, "Adventures", 1, true);
		addChild(o, BASE_ID + 2, 256, 12);

		addButton(BASE_ID + 3, "X", 22);
		addChild(o, BASE_ID + 3, 478, 10);

		String[] tabs = {"Groups", "Slayer", "Weekly", "PvP", "Collections", "Tools"};
		// Tab i sits at x = 9 + i*83, so the 78-wide buttons leave 5 pixels between them; tab 5
		// spans x 424 to 502.
		for (int i = 0; i < tabs.length; i++) {
			addButton(BASE_ID + 10 + i, tabs[i], 78);
			addChild(o, BASE_ID + 10 + i, 9 + i * 83, 38);
		}

		addLabel(BASE_ID + 20, "Choose an activity", 0, true);
		addChild(o, BASE_ID + 20, 256, 66);

		for (int i = 0; i < 4; i++) {
			addButton(BASE_ID + 30 + i, "", 120);
			// Buttons step 124 pixels at width 120, leaving a 4-pixel gap; button 3 starts at x
			// 382.
			addChild(o, BASE_ID + 30 + i, 10 + i * 124, 88);
		}

		for (int i = 0; i < 6; i++) {
			// Row i uses label ids 60+2i and 61+2i, so rows never share an id (row 5 uses 70 and
			// 71); the second label sits 14 pixels below the first.
			addLabel(BASE_ID + 60 + i * 2, "", 0, false);
			addChild(o, BASE_ID + 60 + i * 2, 22, 114 + i * 28);

			addLabel(BASE_ID + 61 + i * 2, "", 0, false);
			addChild(o, BASE_ID + 61 + i * 2, 22, 128 + i * 28);

			addButton(BASE_ID + 90 + i, "", 68);
			addChild(o, BASE_ID + 90 + i, 420, 114 + i * 28);
		}

		addButton(BASE_ID + 100, "Previous", 75);
		addChild(o, BASE_ID + 100, 10, 304);

		addButton(BASE_ID + 101, "Next", 65);
		addChild(o, BASE_ID + 101, 87, 304);

		addLabel(BASE_ID + 102, "", 0, true);
		addChild(o, BASE_ID + 102, 256, 286);

		addButton(BASE_ID + 103, "", 112);
		addChild(o, BASE_ID + 103, 155, 304);

		addButton(BASE_ID + 104, "", 112);
		addChild(o, BASE_ID + 104, 270, 304);

		addButton(BASE_ID + 105, "Home", 100);
		addChild(o, BASE_ID + 105, 395, 304);
	}

	private static void addLabel(int id, String text, int align, boolean shadow) {
		addText(id, text, align, 0xffcc66, shadow, true);
	}

	private static void addButton(int id, String text, int width) {
		addLabel(id, text, 0, true);
		Widget child = createWidget(id);
		child.type = 1;
		child.tooltip = "Select";
		child.width = width;
		child.height = 18;
	}

	// Places the widget with the given id into the next free child slot of the parent.
	private static void addChild(Widget o, int id, int x, int y) {
		o.setChild(nextChildSlot(1, o), id, x, y);
	}
}
