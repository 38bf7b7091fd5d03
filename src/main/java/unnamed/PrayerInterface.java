/*
 * Builds the prayer panel as a widget tree under root id 106000 from a fixed table of 25 prayer
 * definitions, and loads the prayer icons from PNG files on the classpath. buildInterface creates
 * a header text and sprite, then calls createPrayerButton for each prayer. createPrayerButton
 * creates a button and an icon widget, and buildInterface adds a text widget. It then places all
 * of these children on a five-column grid. Icons come through loadSprite, which falls back to
 * resolveAlias for prayers that have no file of their own. getPrayerSprite serves overhead and
 * protection sprites separately, through the same static SPRITE_CACHE.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class PrayerInterface extends Widget {

	/**
	 * Root widget id. Ids 106001 and 106002 hold the header text and sprite, and the per-prayer
	 * ids start at 106003.
	 */
	private static final int WIDGET_BASE_ID = 106000;
	/**
	 * Ids that getPrayerSprite maps to the three protection sprites.
	 */
	public static final int WARDEN_AEGIS_ID = 100;
	public static final int CRYSTAL_WARD_ID = 101;
	public static final int ARROWGUARD_ID = 102;
	/**
	 * Sprites are keyed by resource name, either a prayer's internal name or "headicon_" plus a
	 * number. Entries are only added, so each key is decoded once after its first successful load.
	 */
	private static final Map<String, Sprite> SPRITE_CACHE = new HashMap<>();


	/**
	 * Array order fixes both grid position and widget ids: entry i uses ids 106003 + 3i through
	 * 106005 + 3i and button slot 1635 + i.
	 */
	private static final PrayerDef[] PRAYERS = {
		new PrayerDef("Warden's Aegis", "warden_aegis", 95, "Protects against melee.\\nCuts NPC damage that ignores protection by 75%."),
		new PrayerDef("Crystal Ward", "crystal_ward", 96, "Protects against magic.\\nCuts NPC damage that ignores protection by 75%."),
		new PrayerDef("Arrowguard", "arrowguard", 97, "Protects against ranged attacks.\\nCuts NPC damage that ignores protection by 75%."),
		new PrayerDef("Clear Mind", "clear_mind", 98, "Prevents poison and venom from taking hold."),
		new PrayerDef("Soul Harvest", "soul_harvest", 99, "Restore 2 prayer points when you defeat an NPC."),
		new PrayerDef("Runebinder's Grace", "runebinders_grace", 100, "A 10% chance to preserve runes when casting spells."),
		new PrayerDef("Ranger's Frugality", "rangers_frugality", 101, "Improves the chance that fired ammunition is recovered."),
		new PrayerDef("Shared Resolve", "shared_resolve", 102, "Reduce nearby party members' incoming damage by 5%."),
		new PrayerDef("Last Stand", "last_stand", 103, "Reduce incoming damage by 10% while below 25% health."),
		new PrayerDef("Rite of Reprisal", "rite_of_reprisal", 104, "Reflect 10% of damage from NPCs back at them."),
		new PrayerDef("Ember Strike", "ember_strike", 105, "Increase melee accuracy by 6%."),
		new PrayerDef("Titan's Fervor", "titans_fervor", 106, "Increase melee strength by 6%."),
		new PrayerDef("Hawk's Target", "hawks_target", 107, "Increase ranged accuracy by 6%."),
		new PrayerDef("Ranger's Onslaught", "rangers_onslaught", 108, "Increase ranged damage by 6%."),
		new PrayerDef("Arcanist's Clarity", "arcanists_clarity", 109, "Increase magic accuracy by 6%."),
		new PrayerDef("Astral Torrent", "astral_torrent", 110, "Increase magic damage by 6%."),
		new PrayerDef("Soul Siphon", "soul_siphon", 111, "Heal 3% of damage dealt to NPCs."),
		new PrayerDef("Stone Aegis", "stone_aegis", 112, "Reduce damage from NPCs by 5%."),
		new PrayerDef("Last Light", "last_light", 113, "Reduce damage by 8% while below 50% health."),
		new PrayerDef("Veil of Purity", "veil_of_purity", 114, "Prevent bleeding."),
		new PrayerDef("Channeler's Endurance", "channelers_endurance", 115, "Reduce prayer drain by 15%."),
		new PrayerDef("Eagle's Cache", "eagles_cache", 116, "Recover 75% of fired ammunition."),
		new PrayerDef("Runeweaver's Reserve", "runeweavers_reserve", 117, "Gain an extra 15% chance to save runes."),
		new PrayerDef("Tranquil Harvest", "tranquil_harvest", 118, "Restore 5 hitpoints when you defeat an NPC."),
		new PrayerDef("Executioner's Vow", "executioners_vow", 120, "Deal 10% more damage to NPCs below 25% health.")
	};

	private PrayerInterface() {
	}

	public static void buildInterface(Font[] components) {
		Widget root = createWidget(WIDGET_BASE_ID);
		addText(106001, "%1/%2", components, 1, 0xff981f, false, false);
		Widget prayerIcon = createWidget(106001);
		prayerIcon.textValues = new int[2][3];
		prayerIcon.textValues[0] = new int[]{1, 5, 0};
		prayerIcon.textValues[1] = new int[]{2, 5, 0};
		addSprite(106002, 2, "interfaces/curses/DATA");
		for (int i = 0; i < PRAYERS.length; i++) {
			PrayerDef prayer = PRAYERS[i];
			// Three consecutive ids per prayer. For example, i = 24 gives button 106075, icon
			// 106076 and text 106077.
			int childId = 106003 + i * 3;
			createPrayerButton(childId, prayer, 1635 + i);
			// The text widget at the third id shows the id field as the level, followed by the
			// name and description.
			WidgetFactory.addText(components, 1, childId + 2, "Level " + prayer.id + "\\n" + prayer.displayName + "\\n" + prayer.description, 0, -60);
			// Parented to the root like the button and icon, so all three children of a prayer
			// hang off 106000.
			createWidget(childId + 2).parentId = WIDGET_BASE_ID;
		}
		// Two header children plus three per prayer gives 2 + 25 * 3 = 77 slots, and the setChild
		// calls below fill every one of them.
		root.setChildCount(2 + PRAYERS.length * 3);
		root.setChild(0, 106001, 85, 241);
		root.setChild(1, 106002, 65, 241);
		// Lay the prayers out in a grid of five columns, three children per prayer
		for (int i = 0; i < PRAYERS.length; i++) {
			int col = i % 5;
			int row = i / 5;
			// Columns are 35 px apart and rows 40 px apart. For example, i = 7 gives column 2 and
			// row 1, so the children sit at (75, 48).
			int x = 5 + col * 35;
			int y = 8 + row * 40;
			int childIndex = 2 + i * 3;
			// All three children share one position, so the button, icon and text are stacked on
			// the same spot.
			root.setChild(childIndex, 106003 + i * 3, x, y);
			root.setChild(childIndex + 1, 106004 + i * 3, x, y);
			root.setChild(childIndex + 2, 106005 + i * 3, x, y);
		}
	}

	/**
	 * The button gets widget id buttonId, and the icon buttonId + 1.
	 */
	private static void createPrayerButton(int buttonId, PrayerDef prayer, int slot) {
		Widget button = createWidget(buttonId);
		button.parentId = WIDGET_BASE_ID;
		button.type = 5;
		button.actionType = 4;
		button.contentType = 0;
		button.flags = 0;
		button.targetSlot = -1;
		// Glow sprites come from the PRAYERGLOW set: index 5 normally and index 1 on hover.
		button.sprite = getSprite(5, "PRAYERGLOW");
		button.hoverSprite = getSprite(1, "PRAYERGLOW");
		button.width = 34;
		button.height = 34;
		button.quantities = new int[]{1};
		button.ids = new int[]{0};
		// Carries the slot passed in by buildInterface, which is 1635 plus the prayer's index in
		// PRAYERS.
		button.textValues = new int[][]{{5, slot, 0}};
		button.tooltip = "Activate@or1@ " + prayer.displayName;
		Widget icon = createWidget(buttonId + 1);
		icon.parentId = WIDGET_BASE_ID;
		icon.type = 5;
		icon.actionType = 0;
		icon.contentType = 0;
		icon.flags = 0;
		icon.targetSlot = -1;
		// The icon's hover sprite is the same object, so hovering does not change it. Its
		// actionType is 0, unlike the button's 4.
		icon.sprite = loadSprite(prayer.internalName);
		icon.hoverSprite = icon.sprite;
		icon.width = 34;
		icon.height = 34;
		icon.quantities = new int[]{2};
		icon.ids = new int[]{prayer.id};
		icon.textValues = new int[][]{{2, 5, 0}};
	}

	private static Sprite loadSprite(String s) {
		// A cached name returns at once. A failed load caches nothing, so a later call tries the
		// file again.
		Sprite cached = SPRITE_CACHE.get(s);
		if (cached != null) {
			return cached;
		}
		String path = "/prayers/salaria/" + s + ".png";
		try (InputStream stream = PrayerInterface.class.getResourceAsStream(path)) {
			if (stream == null) {
				// With no file of its own, the name falls back to its alias. A name without an
				// alias maps to itself and is an error. For example, "stone_aegis" loads
				// "warden_aegis", and that one Sprite is then cached under both keys.
				String resolved = resolveAlias(s);
				if (resolved.equals(s)) {
					throw new IllegalStateException("Missing prayer sprite " + path);
				}
				// Recursion goes only one level, because no alias target appears among
				// resolveAlias's cases. If the target's file is missing, the exception names the
				// target's path.
				Sprite sprite = loadSprite(resolved);
				SPRITE_CACHE.put(s, sprite);
				return sprite;
			}
			BufferedImage image = ImageIO.read(stream);
			// ImageIO.read returns null instead of throwing when no reader recognises the data.
			if (image == null) {
				throw new IllegalStateException("Unable to decode prayer sprite " + path);
			}
			Sprite sprite = new Sprite(image);
			SPRITE_CACHE.put(s, sprite);
			return sprite;
		} catch (IOException e) {
			throw new IllegalStateException("Unable to load prayer sprite " + path, e);
		}
	}

	// Prayers without a sprite of their own borrow another prayer's sprite
	private static String resolveAlias(String s) {
		switch (s) {
			case "soul_siphon":
			case "tranquil_harvest":
				return "soul_harvest";
			case "stone_aegis":
				return "warden_aegis";
			case "last_light":
				return "last_stand";
			case "veil_of_purity":
				return "clear_mind";
			case "eagles_cache":
				return "rangers_frugality";
			case "runeweavers_reserve":
				return "runebinders_grace";
			case "executioners_vow":
				return "ember_strike";
			case "astral_torrent":
			case "channelers_endurance":
				return "arcanists_clarity";
		}
		return s;
	}

	public static Sprite getPrayerSprite(int id) {
		// Ids 0 to 24 select overhead icons and ids 100 to 102 select the protection sprites. Any
		// other id yields null rather than an exception.
		if (id >= 0 && id < 25) {
			return loadOverheadSprite(id);
		}
		switch (id) {
			case WARDEN_AEGIS_ID:
				return loadSprite("warden_aegis");
			case CRYSTAL_WARD_ID:
				return loadSprite("crystal_ward");
			case ARROWGUARD_ID:
				return loadSprite("arrowguard");
		}
		return null;
	}

	private static Sprite loadOverheadSprite(int i) {
		// The "headicon_" prefix keeps overhead entries apart from prayer names in the shared
		// cache. There is no alias fallback here, so a missing file always throws.
		String s = "headicon_" + i;
		Sprite cached = SPRITE_CACHE.get(s);
		if (cached != null) {
			return cached;
		}
		String path = "/prayers/overheads/" + s + ".png";
		try (InputStream stream = PrayerInterface.class.getResourceAsStream(path)) {
			if (stream == null) {
				throw new IllegalStateException("Missing prayer overhead sprite " + path);
			}
			BufferedImage image = ImageIO.read(stream);
			if (image == null) {
				throw new IllegalStateException("Unable to decode prayer overhead sprite " + path);
			}
			Sprite sprite = new Sprite(image);
			SPRITE_CACHE.put(s, sprite);
			return sprite;
		} catch (IOException e) {
			throw new IllegalStateException("Unable to load prayer overhead sprite " + path, e);
		}
	}

	/**
	 * One row of the prayer table. displayName feeds the tooltip and text, internalName names the
	 * sprite file, id fills the level line and the icon's ids, and description fills the text.
	 */
	static final class PrayerDef {
		final String displayName;
		final String internalName;
		final int id;
		final String description;

		PrayerDef(String displayName, String internalName, int id, String description) {
			this.displayName = displayName;
			this.internalName = internalName;
			this.id = id;
			this.description = description;
		}
	}
}
