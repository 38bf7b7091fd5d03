/*
 * Builds the settings widgets once, when load runs. The Settings tab gets five sliders seeded from
 * the camera zoom and Preferences, a wheel-zoom toggle, and two buttons that set
 * ClientRuntime.openInterfaceId. The Options window pairs a text label with a dropdown for each
 * setting; each dropdown's listener applies the choice. The Key bindings window pairs each side
 * tab's name with a dropdown of KeyBindings.keyNames, and refreshKeyLabels fills in the current
 * keys. Button and toggle read ClientRuntime.fonts[1], so the fonts must be loaded before load is
 * called.
 */
package unnamed;

import java.util.Arrays;

import com.client.features.settings.Preferences;

/**
 * The settings: the Settings side tab (42500) with the zoom, brightness and volume sliders, the
 * wheel-zoom toggle and the buttons that open the Options (42550) and Key bindings (53000)
 * interfaces, whose dropdowns choose the settings and the keys of the side tabs; and the Exit side
 * tab (42509) with its logout button.
 */
public final class SettingsInterface
{
	public static final int TAB = 42500;
	/**
	 * The index in ClientRuntime.tabInterfaceIds that the Settings tab takes; the Exit tab takes
	 * index 10, matching TAB_NAMES.
	 */
	public static final int TAB_SLOT = 11;
	public static final int OPTIONS = 42550;
	public static final int KEY_BINDINGS = 53000;
	/**
	 * Index 0 is On and 1 is Off, so each row maps a true setting to 0.
	 */
	static final String[] ON_OFF = {"On", "Off"};
	/**
	 * The position of a name here is its key-binding slot, and it decides where its row and
	 * dropdown ids fall.
	 */
	static final String[] TAB_NAMES = {
		"Combat", "Skills", "Quests", "Inventory", "Equipment", "Prayer", "Magic", "Clan", "Friends", "Account", "Logout", "Settings", "Emotes", "Music"
	};

	private SettingsInterface()
	{
	}

	public static void load()
	{
		Settings settings = ClientRuntime.getSettings();
		Preferences preferences = Preferences.getPreferences();
		Widget tab = Widget.createWidget(TAB);
		tab.width = GameFrame.PANEL_WIDTH;
		tab.height = GameFrame.PANEL_HEIGHT;
		tab.setChild(0, Widget.addText(42501, "Settings", 3, 0xFF981F, true, true).id, 0, 6);
		Widget.widgets.get(42501).width = GameFrame.PANEL_WIDTH;
		String[] labels = {"Zoom", "Brightness", "Music volume", "Sound volume", "Area sound volume"};
		// Each pair is {minimum, maximum} for the label at the same index; for example, Brightness
		// runs from 0.6 to 0.9.
		double[][] ranges = {{195, 1105}, {0.6, 0.9}, {0, 255}, {0, 127}, {0, 127}};
		double[] values = {ClientRuntime.cameraZoom, preferences.brightness, preferences.musicVolume, preferences.soundVolume, preferences.areaSoundVolume};
		Widget sliders = Widget.createWidget(42520);
		Sprite knob = box(10, 16, 0xC8B58E);
		Sprite track = box(150, 6, 0x6B5236);
		for (int i = 0; i < labels.length; i++)
		{
			// Labels sit 34 pixels apart, so Brightness (i = 1) is at y 64 and its track at y 86.
			tab.setChild(1 + i, Widget.addText(42502 + i, labels[i], 1, 0xFF981F, false, true).id, 10, 30 + i * 34);
			Widget slider = Widget.createWidget(42525 + i);
			// The slider's kind is SettingSlider.ZOOM plus the label index, so the slider
			// constants must follow the same order as labels.
			slider.contentType = SettingSlider.ZOOM + i;
			slider.slider = new SettingSlider(knob, track, ranges[i][0], ranges[i][1], slider.contentType);
			slider.slider.setValue(values[i]);
			slider.width = 150;
			slider.height = 6;
			// The sliders live in container 42520, which is added as child 9 at (0, 0), so their
			// offsets count from the tab's corner.
			sliders.setChild(i, slider.id, 20, 52 + i * 34);
		}
		tab.setChild(6, button(42507, "Options", 80, () -> ClientRuntime.openInterfaceId = OPTIONS).id, 10, 228);
		tab.setChild(7, button(42508, "Key bindings", 90, () -> ClientRuntime.openInterfaceId = KEY_BINDINGS).id, 95, 228);
		Widget wheelZoom = toggle(44151, "Wheel zoom", ClientRuntime.cameraZoomEnabled);
		// Flips the static and mirrors it into the tick. Unlike the Esc toggle, it writes nothing
		// to the settings file.
		wheelZoom.tabSelectAction = id -> wheelZoom.active = ClientRuntime.cameraZoomEnabled = !ClientRuntime.cameraZoomEnabled;
		tab.setChild(8, wheelZoom.id, 10, 204);
		tab.setChild(9, sliders.id, 0, 0);
		ClientRuntime.tabInterfaceIds[TAB_SLOT] = TAB;
		Widget exit = Widget.createWidget(42509);
		exit.width = GameFrame.PANEL_WIDTH;
		exit.height = GameFrame.PANEL_HEIGHT;
		exit.setChild(0, button(42510, "Logout", 80, () -> ClientRuntime.client.logout("Logged out.")).id, 55, 110);
		ClientRuntime.tabInterfaceIds[10] = 42509;

		Widget options = window(OPTIONS, "Options");
		// Each row holds its label, its choices, the index of the current choice and the listener
		// for a new choice.
		Object[][] rows = {
			{"Game frame", new String[] {"Old", "New"}, settings.isOldGameframe() ? 0 : 1, new OldGameframeSelector()},
			{"Fog", ON_OFF, settings.isFog() ? 0 : 1, new FogOption()},
			{"Smooth shading", ON_OFF, settings.isSmoothShading() ? 0 : 1, new SmoothShadingOption()},
			{"Anti-aliasing", ON_OFF, settings.isAntiAliasing() ? 0 : 1, new AntiAliasingOption()},
			{"Effects", new String[] {"Low", "Medium", "High"}, GameConfig2.fx, new FxSelectOption()},
			{"Scale", new String[] {"Small", "Medium", "Large"}, GameConfig2.scale, new FieldValueSetter()},
			{"Screen layout", new String[] {"Fixed"}, 0, new NoOpOption()},
			{"Game timers", ON_OFF, settings.isGameTimers() ? 0 : 1, new GameTimersOption()},
			{"Ground items", ON_OFF, settings.isGroundItemOverlay() ? 0 : 1, new GroundItemOverlayOption()},
			{"Entity target", ON_OFF, settings.isShowEntityTarget() ? 0 : 1, new ShowEntityTargetOption()},
			{"Bounty hunter", ON_OFF, settings.isBountyHunter() ? 0 : 1, new BountyHunterOption()},
			{"Chat colour", new String[] {"Default", "Red", "Green", "Cyan", "Purple", "White"}, settings.getChatColor(), new ChatColorOption()},
			{"Start menu", new String[] {"Off", "Magenta", "Green", "Cyan", "Red"},
				settings.isInventoryContextMenu() ? Math.max(0, Arrays.asList(0xFFFFFF, 0xFF00FF, 0x00FF00, 0x00FFFF, 0xFF0000).indexOf(settings.getStartMenuColor())) : 0,
				new StartMenuAndInventoryOption()},
			{"PM notifications", ON_OFF, preferences.pmNotifications ? 0 : 1, new PmNotificationOption()},
		};
		// the lower rows first, so that an open list is drawn over the rows below it
		for (int i = rows.length - 1; i >= 0; i--)
		{
			// There are seven rows to a column, with columns 250 apart. For example, row 9 (Entity
			// target) goes to x 262, y 120.
			int x = 12 + i / 7 * 250;
			int y = 40 + i % 7 * 40;
			options.addChild(Widget.addText(42560 + 2 * i, (String) rows[i][0], 1, 0xFF981F, false, true).id, x, y);
			// A row's dropdown takes the id right after its label's, 42561 + 2i.
			options.addChild(Widget.addDropdown(42561 + 2 * i, 120, (int) rows[i][2], (String[]) rows[i][1], (SelectionListener) rows[i][3], ClientRuntime.fonts, 1).id, x + 110, y - 2);
		}

		Widget keys = window(KEY_BINDINGS, "Key bindings");
		keys.addChild(button(KeyBindings.idSlotB, "Restore defaults", 120, () ->
		{
			KeyBindings.resetKeyBindings();
			KeyBindings.refreshKeyLabels();
			// Resets the keys, relabels the dropdowns, then writes the defaults to the file.
			ClientRuntime.settings.save();
		}).id, 12, 300);
		Widget esc = toggle(KeyBindings.idSlotC, "Esc closes the interface", GameConfig2.escClosesInterface);
		esc.tabSelectAction = id ->
		{
			GameConfig2.escClosesInterface = !GameConfig2.escClosesInterface;
			if (GameConfig2.escClosesInterface)
			{
				KeyBindings.clearKeyConflicts(13, -1);
			}
			esc.active = GameConfig2.escClosesInterface;
			ClientRuntime.settings.save();
		};
		keys.addChild(esc.id, 150, 304);
		for (int slot = TAB_NAMES.length - 1; slot >= 0; slot--)
		{
			int x = 12 + slot / 7 * 250;
			// Key rows are 24 apart; slot 13 (Music) lands at x 262, y 112.
			int y = 40 + slot % 7 * 24;
			// Each slot takes three ids: idSlotA - 1 + 3 * slot for its label and the next one for
			// its dropdown.
			keys.addChild(Widget.addText(KeyBindings.idSlotA - 1 + 3 * slot, TAB_NAMES[slot], 1, 0xFF981F, false, true).id, x, y);
			// Each dropdown starts with no choice (-1); the refreshKeyLabels call after the loop
			// sets the current keys.
			keys.addChild(Widget.addDropdown(KeyBindings.idSlotA + 3 * slot, 90, -1, KeyBindings.keyNames, new IdIndexSelector(), ClientRuntime.fonts, 1).id, x + 110, y - 2);
		}
		KeyBindings.refreshKeyLabels();
	}

	/**
	 * An interface of the game screen's size with a title and a close button.
	 */
	static Widget window(int id, String title)
	{
		Widget window = Widget.createWidget(id);
		window.width = 512;
		window.height = 334;
		// The background box covers the whole 512 by 334 window; the title is centred on x 256.
		window.addChild(Widget.addBox(id + 1, 0x3E3529, 0x2B241C, 255, 512, 334).id, 0, 0);
		window.addChild(Widget.addText(id + 2, title, 3, 0xFF981F, true, true).id, 256, 8);
		// The X button closes the open interface by setting its id to -1.
		window.addChild(button(id + 3, "X", 24, () -> ClientRuntime.openInterfaceId = -1).id, 480, 6);
		return window;
	}

	/**
	 * A button: a box with its text; a click runs the action.
	 */
	static Widget button(int id, String text, int width, Runnable action)
	{
		Widget button = Widget.addBox(id, 0x5D5447, 0x3E3529, 255, width, 22);
		button.message = text;
		button.component = ClientRuntime.fonts[1];
		button.textColour = 0xFF981F;
		button.hoverColour = 0xFFFFFF;
		button.alignment = 1;
		button.y = 3;
		button.shadow = true;
		button.actionType = 1;
		// The widget id passed to the action is ignored; the same action runs for any click.
		button.tabSelectAction = id2 -> action.run();
		return button;
	}

	/**
	 * A box that shows a tick while active, with its label on the right.
	 */
	static Widget toggle(int id, String label, boolean active)
	{
		Widget toggle = Widget.createWidget(id);
		toggle.sprite = checkBox(false);
		toggle.activeSprite = checkBox(true);
		toggle.message = label;
		toggle.component = ClientRuntime.fonts[1];
		toggle.textColour = 0xFF981F;
		toggle.shadow = true;
		toggle.x = 20;
		toggle.width = 14;
		toggle.height = 14;
		toggle.actionType = 1;
		toggle.active = active;
		return toggle;
	}

	static Sprite box(int width, int height, int colour)
	{
		int[] pixels = new int[width * height];
		Arrays.fill(pixels, colour);
		return new Sprite(pixels, width, height);
	}

	static Sprite checkBox(boolean ticked)
	{
		int[] pixels = new int[14 * 14];
		for (int i = 0; i < pixels.length; i++)
		{
			int x = i % 14;
			int y = i / 14;
			boolean edge = x == 0 || y == 0 || x == 13 || y == 13;
			// A 1-pixel border in the track colour; when ticked, an 8 by 8 square from 3 to 10
			// fills the middle, and the rest stays 0.
			pixels[i] = edge ? 0x6B5236 : ticked && x >= 3 && y >= 3 && x <= 10 && y <= 10 ? 0xFF981F : 0;
		}
		return new Sprite(pixels, 14, 14);
	}
}
