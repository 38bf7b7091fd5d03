/*
 * Builds the talent atlas interface as a tree of widgets and switches it between a wide desktop
 * layout and a smaller compact one. load creates every widget at desktop positions under the root
 * and clears any saved layout state. applyLayout later snapshots that loaded state once, restores
 * it before each switch, and then applies compact positions, sizes and textures on top when
 * needed. Sprites come from a shared cache keyed by resource path, and isReady polls the loader to
 * report whether every atlas and skill sprite has loaded. Each row or path gets its widget id from
 * a fixed base id plus its index.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TalentAtlas extends Widget {
	public static final int ROOT_ID = 63211;
	public static final int CLOSE_ID = 63214;
	public static final int ROW_BASE_ID = 63221;
	public static final int PATH_BUTTON_BASE_ID = 63281;
	public static final int RESET_ID = 63286;
	private static final int ROW_COUNT = 24;
	private static final int SKILL_PANEL_ID = 63311;
	private static final int SKILL_ROW_BASE_ID = 63361;
	private static final int PATH_BASE_ID = 63441;
	private static final int PATH_0_ID = 63451;
	private static final int UPGRADE_BASE_ID = 63431;
	private static final int ROW_ICON_BASE_ID = 63701;
	private static final int ROOT_WIDTH = 700;
	private static final int ROOT_HEIGHT = 450;
	private static final int COMPACT_WIDTH = 512;
	private static final int COMPACT_HEIGHT = 334;
	private static final String[] PATH_TITLES = { "PATH I  -  FOUNDATION", "PATH II  -  BREAKTHROUGH",
			"PATH III  -  LEGACY" };
	private static final String[] ATLAS_NAMES = { "atlas-desktop", "atlas-compact", "close", "close-compact", "upgrade",
			"upgrade-compact", "reset", "reset-compact", "row-plain", "row-selected", "row-plain-compact",
			"row-selected-compact", "path-0", "path-1", "path-2", "path-0-compact", "path-1-compact",
			"path-2-compact" };
	/**
	 * Keyed by the full resource path. Entries survive load calls, so a reload reuses sprites
	 * already fetched.
	 */
	private static final Map<String, Sprite> ATLAS_CACHE = new HashMap();
	/**
	 * Null until applyLayout runs after a load, TRUE for desktop and FALSE for compact.
	 */
	private static Boolean desktopLayout;
	/**
	 * Holds the load-time state of the root and every widget beneath it, keyed by widget id. It is
	 * filled on the first applyLayout after each load.
	 */
	private static final Map<Integer, TalentAtlas.LayoutSnapshot> LAYOUTS = new HashMap();
	/**
	 * Earliest time in milliseconds at which isReady will check the sprites again.
	 */
	private static long readyAt = 0L;

	private TalentAtlas() {
	}

	/**
	 * Calls inside the throttle window return false even if the previous check found everything
	 * loaded, so true comes only from a call that actually performs the check. The result is the
	 * AND of the 18 atlas names and the 24 numbered skill sprites.
	 */
	public static synchronized boolean isReady() {
		long now = System.currentTimeMillis();
		if (now < readyAt) {
			return false;
		} else {
			// the sprite check runs at most once every 250 ms
			readyAt = now + 250L;
			boolean ready = true;
			for (String atlasName : ATLAS_NAMES) {
				ready &= SpriteLoader.isLoaded("talent-atlas/" + atlasName);
			}

			for (int i = 0; i < 24; ++i) {
				// Names are zero-padded to two digits, so index 3 checks talent-atlas/skill-03,
				// the same name load requests.
				ready &= SpriteLoader.isLoaded(String.format("talent-atlas/skill-%02d", Integer.valueOf(i)));
			}

			return ready;
		}
	}

	/**
	 * Clearing desktopLayout and LAYOUTS makes the next applyLayout snapshot the widgets rebuilt
	 * here instead of restoring stale state. The root gets 35 slots: 14 header and panel children,
	 * 6 for each of the 3 paths, and 3 footer children.
	 */
	public static void load() {
		desktopLayout = null;
		LAYOUTS.clear();
		Widget root = createWidget(63211);
		root.width = 700;
		root.height = 450;
		root.setChildCount(35);
		addSprite(63212, loadSprite("atlas-desktop"));
		addSprite(63316, loadSprite("close"));
		addText(63213, "TALENT ATLAS", 2, 16765019, true, true);
		addText(63215, "Shape your skills with permanent talent paths", 0, 14198098, true, true);
		addText(63214, "X", 1, 16770224, true, true);
		configure(63214, "Close talent atlas", 18, 18);
		addText(63217, "Skill points: 0    Legacy points: 0", 0, 15980959, false, true);
		addText(63218, "Mastery +0%  |  Prestige 0/10", 0, 15710540, false, true);
		addText(63219, "YOUR SKILLS", 1, 15907917, false, true);
		addText(63322, "Choose a skill to view its paths", 0, 12420929, false, true);
		addText(63216, "Attack Talent Tree", 2, 15976046, false, true);
		addText(63220, "TALENT PATHS", 1, 15907917, false, true);
		addText(63323, "Upgrade a path with a skill or legacy point.", 0, 13672538, false, true);
		addText(63324, "Prestige increases the strength of every path.", 0, 12155445, false, true);
		String[] pathSprites = new String[] { "path-0", "path-1", "path-2" };

		for (int i = 0; i < 3; ++i) {
			int spriteId = 63451 + i;
			int titleId = 63441 + i;
			int nameId = 63261 + i;
			int descriptionId = 63271 + i;
			int upgradeSpriteId = 63431 + i;
			int upgradeButtonId = 63281 + i;
			addSprite(spriteId, loadSprite(pathSprites[i]));
			addText(titleId, PATH_TITLES[i], 0, i == 2 ? 13867586 : 12286774, false, true);
			addText(nameId, "Talent path", 1, 16041048, false, true);
			addText(descriptionId, "Path description", 0, 14009758, false, true);
			// Descriptions wrap at 270 pixels on desktop, and the compact layout narrows this to
			// 220.
			widgets.get(descriptionId).width = 270;
			widgets.get(descriptionId).wrapText = true;
			addSprite(upgradeSpriteId, loadSprite("upgrade"));
			addText(upgradeButtonId, "Upgrade", 0, 16769186, true, true);
			configure(upgradeButtonId, "Spend a talent point on this path", 92, 25);
		}

		addSprite(63317, loadSprite("reset"));
		addText(63286, "RESET TREE (500M)", 0, 16765082, true, true);
		configure(63286, "Reset this tree for 500,000,000 coins", 116, 24);
		addText(63325, "Level 50 and 99 milestones empower this skill.", 0, 13211721, false, true);
		// 24 rows of 23 pixels give the 552-pixel scroll height. Each row takes three slots
		// (background, icon, label), hence 72 children.
		Widget selection = createWidget(63311);
		selection.width = 180;
		selection.height = 232;
		selection.scrollHeight = 552;
		selection.setChildCount(72);
		Sprite plainRow = loadSprite("row-plain");

		for (int i = 0; i < 24; ++i) {
			int y = i * 23;
			int lineId = 63361 + i;
			int iconId = 63701 + i;
			int labelId = 63221 + i;
			addSprite(lineId, plainRow);
			// picks the row background for the current layout and whether the label is highlighted
			widgets.get(lineId).onRefresh = (o) -> {
				Widget label = widgets.get(labelId);
				// A row counts as selected only when its label text contains @yel@. A missing
				// label or message counts as plain.
				boolean selected = label != null && label.message != null && label.message.contains("@yel@");
				// Only an explicit FALSE picks compact sprites. Null, before any layout is
				// applied, falls back to desktop.
				o.sprite = loadSprite(Boolean.FALSE.equals(desktopLayout)
						? selected ? "row-selected-compact" : "row-plain-compact"
						: selected ? "row-selected" : "row-plain");
				o.hoverSprite = o.sprite;
			};
			// Rows past the end of SkillNames.NAMES get a numbered name, so index 23 becomes Skill
			// 24.
			String rowText = i < SkillNames.NAMES.length ? SkillNames.NAMES[i] : "Skill " + (i + 1);
			addSprite(iconId, loadSprite(String.format("skill-%02d", Integer.valueOf(i))));
			addText(labelId, rowText, 0, 15061152, false, true);
			configure(labelId, "View " + rowText + " talent tree", 143, 20);
			// Row 5 sits at y=115, with its icon at (4,116) and its label at (27,120).
			selection.setChild(i * 3, lineId, 0, y);
			selection.setChild(i * 3 + 1, iconId, 4, y + 1);
			selection.setChild(i * 3 + 2, labelId, 27, y + 5);
		}

		int i = 0;
		root.setChild(i++, 63212, 0, 0);
		root.setChild(i++, 63316, 660, 18);
		root.setChild(i++, 63213, 350, 14);
		root.setChild(i++, 63215, 350, 39);
		root.setChild(i++, 63214, 662, 20);
		root.setChild(i++, 63217, 44, 88);
		root.setChild(i++, 63218, 464, 88);
		root.setChild(i++, 63219, 28, 132);
		root.setChild(i++, 63322, 28, 148);
		root.setChild(i++, 63311, 20, 166);
		root.setChild(i++, 63216, 237, 132);
		root.setChild(i++, 63220, 237, 155);
		root.setChild(i++, 63323, 237, 171);
		root.setChild(i++, 63324, 237, 184);
		int[] spriteY = new int[] { 209, 279, 349 };
		int[] titleY = new int[] { 203, 273, 343 };
		int[] nameY = new int[] { 216, 286, 356 };
		int[] descriptionY = new int[] { 238, 308, 378 };
		int[] upgradeY = new int[] { 216, 286, 356 };

		for (int path = 0; path < 3; ++path) {
			root.setChild(i++, 63451 + path, 233, spriteY[path]);
			root.setChild(i++, 63441 + path, 278, titleY[path]);
			root.setChild(i++, 63261 + path, 278, nameY[path]);
			root.setChild(i++, 63271 + path, 278, descriptionY[path]);
			root.setChild(i++, 63431 + path, 561, upgradeY[path]);
			root.setChild(i++, 63281 + path, 563, upgradeY[path] + 2);
		}

		root.setChild(i++, 63317, 554, 411);
		root.setChild(i++, 63286, 557, 412);
		root.setChild(i++, 63325, 24, 418);
		// A mismatch between the setChild calls above and setChildCount(35) fails here.
		if (i != root.children.length) {
			throw new IllegalStateException("Talent Atlas layout has " + i + " children, expected " + root.children.length + ".");
		}
	}

	/**
	 * Does nothing if the root has not been loaded or the requested layout is already active. Each
	 * switch first restores the load-time snapshot, so compact edits never pile up and switching
	 * back to desktop undoes them. The desktop branch only reapplies the desktop textures and
	 * their sprite-derived sizes.
	 */
	public static void applyLayout(boolean desktop) {
		Widget root = widgets.get(63211);
		if (root != null && (desktopLayout == null || desktopLayout.booleanValue() != desktop)) {
			// the first switch records the loaded layout so every later switch starts from it
			if (LAYOUTS.isEmpty()) {
				register(root);
			}

			for (Map.Entry<Integer, TalentAtlas.LayoutSnapshot> entry : LAYOUTS.entrySet()) {
				entry.getValue().restore(widgets.get(entry.getKey().intValue()));
			}

			if (desktop) {
				setTextures(63212, "atlas-desktop");
				setTextures(63316, "close");
				setTextures(63317, "reset");
				for (int i = 0; i < 3; ++i) {
					setTextures(63451 + i, "path-" + i);
					setTextures(63431 + i, "upgrade");
				}
			} else {
				root.width = 512;
				root.height = 334;
				setTextures(63212, "atlas-compact");
				setTextures(63316, "close-compact");
				setTextures(63317, "reset-compact");
				// These coordinates are relative to the root and reach only its direct children.
				// Widgets inside the skill list are moved with setChildPosition.
				setPosition(63213, 256, 9);
				setPosition(63316, 478, 9);
				setPosition(63214, 480, 10);
				setPosition(63217, 18, 43);
				setPosition(63218, 18, 58);
				setPosition(63219, 18, 90);
				setPosition(63311, 14, 113);
				setSize(63311, 112, 179);
				setPosition(63216, 158, 90);
				// These texts stay hidden only until the next switch, because restore brings back
				// their snapshotted hidden flag.
				int[] smallHide = new int[] { 63215, 63322, 63220, 63323, 63324 };

				for (int id : smallHide) {
					widgets.get(id).hidden = true;
				}

				for (int i = 0; i < 24; ++i) {
					setSize(63361 + i, 106, 21);
					setSize(63221 + i, 79, 20);
					setChildPosition(63311, 63701 + i, 3, i * 23 + 2);
					setChildPosition(63311, 63221 + i, 24, i * 23 + 5);
				}

				for (int i = 0; i < 3; ++i) {
					// Paths stack 58 pixels apart from y=120, giving tops of 120, 178 and 236.
					int top = 120 + i * 58;
					setTextures(63451 + i, "path-" + i + "-compact");
					setTextures(63431 + i, "upgrade-compact");
					setPosition(63451 + i, 158, top + 13);
					setPosition(63261 + i, 190, top + 5);
					setPosition(63271 + i, 190, top + 25);
					widgets.get(63271 + i).width = 220;
					widgets.get(63271 + i).wrapText = true;
					setPosition(63431 + i, 420, top + 3);
					setPosition(63281 + i, 422, top + 5);
					setSize(63281 + i, 66, 16);
					widgets.get(63441 + i).hidden = true;
				}

				setPosition(63317, 378, 305);
				setPosition(63286, 381, 306);
				setPosition(63325, 12, 304);
				widgets.get(63325).width = 352;
				widgets.get(63325).wrapText = true;
			}

			Widget selection = widgets.get(63311);
			// Clamps the list scroll to its new height. With 552 pixels of content, the compact
			// height of 179 allows up to 373 but the desktop height of 232 allows only 320, so
			// switching back cuts 373 to 320.
			selection.scrollPosition = Math.min(selection.scrollPosition, Math.max(0, selection.scrollHeight
					- selection.height));
			desktopLayout = desktop;
		}
	}

	private static Sprite loadSprite(String name) {
		String resource = "talent-atlas/" + name;
		// computeIfAbsent stores nothing when the loader returns null, so a missing sprite is
		// requested again on the next call.
		return ATLAS_CACHE.computeIfAbsent(resource, SpriteLoader::load);
	}

	/**
	 * Uses the sprite for both the normal and the hover state, and resizes the widget to the
	 * sprite's own width and height.
	 */
	private static void setTextures(int widgetId, String name) {
		Widget widget = widgets.get(widgetId);
		Sprite texture = loadSprite(name);
		widget.sprite = texture;
		widget.hoverSprite = texture;
		widget.width = texture.width;
		widget.height = texture.height;
	}

	private static void setSize(int widgetId, int width, int height) {
		widgets.get(widgetId).width = width;
		widgets.get(widgetId).height = height;
	}

	// moves a direct child of the atlas root
	private static void setPosition(int childId, int x, int y) {
		Widget root = widgets.get(63211);

		// An id that is not among the root's direct children is ignored without error.
		for (int i = 0; i < root.children.length; ++i) {
			if (root.children[i] == childId) {
				root.childX[i] = x;
				root.childY[i] = y;
				return;
			}
		}
	}

	/**
	 * Runs the same search as setPosition but inside any parent's child list. An absent child
	 * leaves the layout unchanged.
	 */
	private static void setChildPosition(int parentId, int childId, int x, int y) {
		Widget parent = widgets.get(parentId);

		for (int i = 0; i < parent.children.length; ++i) {
			if (parent.children[i] == childId) {
				parent.childX[i] = x;
				parent.childY[i] = y;
				return;
			}
		}
	}

	/**
	 * Walks the children depth-first by id. The containsKey check snapshots each id only once, and
	 * child ids with no widget are skipped by the null check.
	 */
	private static void register(Widget widget) {
		if (widget != null && !LAYOUTS.containsKey(widget.id)) {
			LAYOUTS.put(widget.id, new TalentAtlas.LayoutSnapshot(widget));
			if (widget.children != null) {
				for (int child : widget.children) {
					register(widgets.get(child));
				}
			}
		}
	}

	/**
	 * Holds one widget's size, visibility, wrap flag, sprites and child offsets. The offset arrays
	 * are cloned so later moves do not change the snapshot, while the sprites are kept by
	 * reference.
	 */
	static final class LayoutSnapshot {
		final int width;
		final int height;
		final int[] x;
		final int[] y;
		final boolean hidden;
		final boolean wrap;
		final Sprite texture;
		final Sprite hoverTexture;

		LayoutSnapshot(Widget widget) {
			this.width = widget.width;
			this.height = widget.height;
			this.hidden = widget.hidden;
			this.wrap = widget.wrapText;
			this.texture = widget.sprite;
			this.hoverTexture = widget.hoverSprite;
			this.x = widget.childX == null ? null : (int[]) widget.childX.clone();
			this.y = widget.childY == null ? null : (int[]) widget.childY.clone();
		}

		/**
		 * Copies the offsets back into the widget's existing arrays instead of replacing them, so
		 * those arrays must be at least as long as the snapshot's.
		 */
		void restore(Widget widget) {
			widget.width = this.width;
			widget.height = this.height;
			widget.hidden = this.hidden;
			widget.wrapText = this.wrap;
			widget.sprite = this.texture;
			widget.hoverSprite = this.hoverTexture;
			if (this.x != null) {
				System.arraycopy(this.x, 0, widget.childX, 0, this.x.length);
			}

			if (this.y != null) {
				System.arraycopy(this.y, 0, widget.childY, 0, this.y.length);
			}
		}
	}

	/**
	 * Sets action type 1, the tooltip and an explicit size that replaces the text widget's own
	 * size. Compact mode later resizes the upgrade buttons and skill labels again through setSize.
	 */
	private static void configure(int widgetId, String tooltip, int width, int height) {
		Widget widget = widgets.get(widgetId);
		widget.actionType = 1;
		widget.tooltip = tooltip;
		widget.width = width;
		widget.height = height;
	}
}
