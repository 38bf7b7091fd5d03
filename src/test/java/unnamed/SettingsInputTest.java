/*
 * Drives a logged-in client through AWT mouse and wheel events dispatched to its canvas, key
 * calls, and touch events queued on MobileInput, and checks settings, key bindings, camera, menus
 * and scrolling. The client, the server and saved settings are shared by all tests, so tests that
 * change bindings or settings save the defaults again. The after-all step closes the interface and
 * selects tab 3.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.runelite.api.events.MenuEntryAdded;
import net.runelite.api.hooks.Callbacks;
import net.runelite.client.RuneLite;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import server.GameServer;

/**
 * The settings interface's dropdowns and sliders, the key bindings, mouse
 * and touch input, the wheel and the right-click menu, driven through the client's canvas.
 */
class SettingsInputTest
{
	static GameServer server;
	static ClientRuntime client;

	@BeforeAll
	static void logIn() throws Exception
	{
		CacheSetup.prepare(RuneLite.CACHE_DIR);
		server = GameServer.start(0);
		System.setProperty("client.port", String.valueOf(server.getPort()));
		// The music stream that the client's start makes, whose music the music slider stops.
		SoundUtil.soundChannel = new SoundChannel();
		client = new ClientRuntime();
		Interfaces.load();
		KeyboardHandler.onText("tester\npw\n");
		client.cycle();
		assertEquals("login tester accepted", server.received.poll(5, TimeUnit.SECONDS));
	}

	@AfterAll
	static void forgetLogin()
	{
		AccountStore.clearAccounts();
		ClientRuntime.openInterfaceId = -1;
		ClientRuntime.setTab(3);
	}

	/**
	 * A mouse event on the canvas, as AWT delivers it: left (1), middle (2) or right (3) button.
	 */
	static void mouse(int id, int x, int y, int button)
	{
		// Button 0 is used for moves and gives no button mask.
		int mask = button == 0 ? 0 : InputEvent.getMaskForButton(button);
		client.canvas.dispatchEvent(new MouseEvent(client.canvas, id, System.currentTimeMillis(), mask, x, y, 1, false, button));
	}

	static void press(int x, int y, int button)
	{
		// Moving first sets the pointer position; the cycle after the release handles the click.
		mouse(MouseEvent.MOUSE_MOVED, x, y, 0);
		mouse(MouseEvent.MOUSE_PRESSED, x, y, button);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, button);
		client.cycle();
	}

	/**
	 * Opens a dropdown of the open interface and picks its entry.
	 */
	static void pick(int dropdown, int entry)
	{
		int[] at = Interfaces.placeOf(Widget.widgets.get(ClientRuntime.openInterfaceId), dropdown, Interfaces.X, Interfaces.Y);
		press(at[0] + 5, at[1] + 5, 1);
		// Entries start 17 px under the box and are 14 px high, so entry 1 is clicked at top + 36.
		press(at[0] + 5, at[1] + 17 + 14 * entry + 5, 1);
	}

	@Test
	void dropdownsAndSlidersOfTheSettingsTabChangeTheSettings() throws Exception
	{
		press(670, 493, 1);
		assertEquals(SettingsInterface.TAB, ClientRuntime.tabInterfaceIds[ClientRuntime.currentTab]);
		press(GameFrame.PANEL_X + 15, GameFrame.PANEL_Y + 235, 1);
		assertEquals(SettingsInterface.OPTIONS, ClientRuntime.openInterfaceId);
		Settings settings = ClientRuntime.getSettings();
		// Two passes, entry 1 and then entry 0, over the 14 dropdowns at every second id from
		// 42561; row 6 always gets entry 0.
		for (int entry : new int[] {1, 0})
		{
			for (int row = 0; row < 14; row++)
			{
				pick(42561 + 2 * row, row == 6 ? 0 : entry);
			}
			// every on/off dropdown, the always-off ones too, is turned off and on again
			boolean on = entry == 0;
			for (boolean flag : new boolean[] {settings.isAntiAliasing(), settings.isBountyHunter(), settings.isFog(), settings.isGameTimers(),
				settings.isGroundItemOverlay(), settings.isShowEntityTarget(), settings.isSmoothShading(), settings.isOldGameframe(),
				com.client.features.settings.Preferences.getPreferences().pmNotifications})
			{
				assertEquals(on, flag);
			}
			assertEquals(entry, settings.getChatColor());
			assertEquals(entry, GameConfig2.fx);
			assertEquals(entry, GameConfig2.scale);
			assertEquals(!on, settings.isInventoryContextMenu());
			assertEquals(on ? 0xFFFFFF : 0xFF00FF, settings.getStartMenuColor());
			// Tab height is 36 with the flags on and 18 with them off.
			assertEquals(on ? 36 : 18, ClientRuntime.gameFrame.tabHeight);
		}
		// Loading the settings again shows the last pass's choices were saved.
		assertTrue(Settings.load().isOldGameframe());

		// drag the music slider to its left end, then click the middle of the sound slider
		Widget music = Widget.widgets.get(42527);
		client.draw();
		server.received.clear();
		// Slider rows start 52 px down and are 34 px apart, so this is row 2, the music slider.
		int y = GameFrame.PANEL_Y + 52 + 2 * 34 + 3;
		mouse(MouseEvent.MOUSE_MOVED, GameFrame.PANEL_X + 100, y, 0);
		mouse(MouseEvent.MOUSE_PRESSED, GameFrame.PANEL_X + 100, y, 1);
		mouse(MouseEvent.MOUSE_DRAGGED, GameFrame.PANEL_X + 20, y, 1);
		mouse(MouseEvent.MOUSE_RELEASED, GameFrame.PANEL_X + 20, y, 1);
		client.cycle();
		assertEquals(0, music.slider.getPercentage());
		assertEquals(0, GameConfig2.musicVolume);
		List<String> sent = new ArrayList<>();
		// The four non-button packets, in the order the server logged them.
		awaitPackets(sent, 4);
		assertEquals(List.of("packet 214 (1 bytes): music volume 5", "packet 213 (3 bytes): setting 1088 on",
			"packet 214 (1 bytes): music volume 0", "packet 213 (3 bytes): setting 1088 off"), sent);
		assertEquals(100, Widget.widgets.get(42528).slider.getPercentage());
		press(GameFrame.PANEL_X + 95, GameFrame.PANEL_Y + 52 + 3 * 34 + 3, 1);
		assertEquals(63, GameConfig2.effectVolume);
	}

	static void awaitPackets(List<String> sent, int count) throws Exception
	{
		// Stops early when 5 seconds pass with no line, leaving the list short so the comparison
		// fails.
		while (sent.size() < count)
		{
			String line = server.received.poll(5, TimeUnit.SECONDS);
			if (line == null)
			{
				return;
			}
			if (!line.contains(": button "))
			{
				sent.add(line);
			}
		}
	}

	@Test
	void keyBindingsOpenTheirTabs()
	{
		KeyBindings.resetKeyBindings();
		// Set directly, without a server open, so clicks go to the key bindings interface.
		ClientRuntime.openInterfaceId = SettingsInterface.KEY_BINDINGS;
		// Prayer (slot 5) gets F1, which Combat (slot 0) had
		pick(KeyBindings.idSlotA + 3 * 5, 1);
		assertEquals("None", Widget.widgets.get(KeyBindings.idSlotA).dropdown.getSelectedItem());
		// 112 is the AWT key code for F1.
		KeyboardHandler.onKey(112, true);
		client.cycle();
		assertEquals(5, ClientRuntime.currentTab);
		KeyBindings.resetKeyBindings();
		// After a reset, loading the saved settings brings F1 back to slot 5, so the choice was
		// saved.
		Settings.load();
		assertEquals(112, KeyBindings.keyBindings[5]);

		// with "Esc closes the interface" on, ESC is no tab's key and closes the open interface
		press(Interfaces.X + 155, Interfaces.Y + 308, 1);
		assertTrue(Widget.widgets.get(KeyBindings.idSlotC).active);
		assertEquals(-1, KeyBindings.keyBindings[3]);
		// 27 is the AWT key code for Escape.
		KeyboardHandler.onKey(27, true);
		client.cycle();
		assertEquals(-1, ClientRuntime.openInterfaceId);
		// Defaults are restored and saved so later tests and runs start from them.
		GameConfig2.escClosesInterface = false;
		KeyBindings.resetKeyBindings();
		ClientRuntime.settings.save();
	}

	@Test
	void mouseAndTouchReachTheScreenAndTheMenuPostsItsEntry()
	{
		List<Object> posted = new ArrayList<>();
		// Records each posted event so the first menu entry can be read back.
		client.callbacks = new Callbacks()
		{
			@Override
			public void post(Object event)
			{
				posted.add(event);
			}
		};
		// With no interface open, the right click lands in the game view.
		ClientRuntime.openInterfaceId = -1;
		press(200, 150, 3);
		assertTrue(client.isMenuOpen());
		assertEquals("Cancel", ((MenuEntry) ((MenuEntryAdded) posted.get(0)).getMenuEntry()).getOption());
		press(210, 175, 1);
		assertFalse(client.isMenuOpen());

		// middle-button drag turns the camera
		int yaw = client.cameraYaw;
		mouse(MouseEvent.MOUSE_PRESSED, 300, 200, 2);
		mouse(MouseEvent.MOUSE_DRAGGED, 260, 200, 2);
		mouse(MouseEvent.MOUSE_RELEASED, 260, 200, 2);
		// A 40 px drag left turns the yaw by 40, masked to 0..2047.
		assertEquals((yaw + 40) & 2047, client.cameraYaw);

		// a touch on a tab picks it; a touch drag in the game view turns the camera
		client.onMobile = true;
		MobileInput.events().add(new MobileInput.MobileInputEvent(MobileInput.Type.POINTER_DOWN, 539, 493, 3, 0, null, 0));
		MobileInput.events().add(new MobileInput.MobileInputEvent(MobileInput.Type.POINTER_UP, 539, 493, 0, 0, null, 0));
		client.cycle();
		assertEquals(7, ClientRuntime.currentTab);
		MobileInput.events().add(new MobileInput.MobileInputEvent(MobileInput.Type.POINTER_DOWN, 300, 200, 3, 0, null, 0));
		MobileInput.events().add(new MobileInput.MobileInputEvent(MobileInput.Type.POINTER_MOVE, 280, 200, 3, 0, null, 0));
		MobileInput.events().add(new MobileInput.MobileInputEvent(MobileInput.Type.POINTER_UP, 280, 200, 0, 0, null, 0));
		client.cycle();
		// The touch drag adds 20 more, 60 in all from the starting yaw.
		assertEquals((yaw + 60) & 2047, client.cameraYaw);
		client.onMobile = false;
	}

	@Test
	void theWheelScrollsInterfacesAndZooms() throws Exception
	{
		ClientRuntime.setTab(SettingsInterface.TAB_SLOT);
		server.command("open staff");
		for (int i = 0; i < 500 && ClientRuntime.openInterfaceId != 65100; i++)
		{
			Thread.sleep(10);
			client.cycle();
		}
		client.draw();
		Widget list = Widget.widgets.get(65150);
		// Reset so the result does not rest on an earlier scroll.
		list.scrollPosition = 0;
		int[] at = Interfaces.placeOf(Widget.widgets.get(65100), list.id, Interfaces.X, Interfaces.Y);
		mouse(MouseEvent.MOUSE_MOVED, at[0] + 20, at[1] + 10, 0);
		client.canvas.dispatchEvent(new MouseWheelEvent(client.canvas, MouseEvent.MOUSE_WHEEL, 0, 0, at[0] + 20, at[1] + 10, 0, false,
			MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 2));
		// A wheel rotation of 2 scrolls the list from 0 to 60.
		assertEquals(60, list.scrollPosition);

		ClientRuntime.openInterfaceId = -1;
		ClientRuntime.cameraZoom = 600;
		mouse(MouseEvent.MOUSE_MOVED, 300, 200, 0);
		client.canvas.dispatchEvent(new MouseWheelEvent(client.canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 300, 200, 0, false,
			MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1));
		// One notch of rotation -1 zooms from 600 to 645.
		assertEquals(645, ClientRuntime.cameraZoom);
		// the zoom slider's knob follows: 645 of 195..1105, mirrored
		assertEquals(50, Math.round(Widget.widgets.get(42525).slider.getPercentage()));
	}
}
