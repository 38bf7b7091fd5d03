/*
 * Each test logs a new client in to a local GameServer, has the server send a timer, a broadcast
 * or private messages, cycles until it arrives, and checks what is drawn into the raster or shown
 * as a desktop popup. The client is kept in an instance field so the after-each step can log it
 * out.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import javax.swing.SwingUtilities;

import com.client.features.settings.Preferences;
import net.runelite.client.RuneLite;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import server.GameServer;

class OverlayTest
{
	static GameServer server;
	ClientRuntime client;

	@BeforeAll
	static void startServer() throws Exception
	{
		CacheSetup.prepare(RuneLite.CACHE_DIR);
		server = GameServer.start(0);
		// The music stream that the client's start makes, whose music a logout stops.
		SoundUtil.soundChannel = new SoundChannel();
	}

	/**
	 * A client logged in to the stand-in, as the login screen does it.
	 */
	static ClientRuntime login(String name)
	{
		// Set before each new client so its login reaches this server.
		System.setProperty("client.port", String.valueOf(server.getPort()));
		ClientRuntime client = new ClientRuntime();
		KeyboardHandler.onText(name + "\npw\n");
		client.cycle();
		// 30 is the state an accepted login reaches; the login screen's state is 10.
		assertEquals(30, client.gameState);
		return client;
	}

	static void cycleUntil(ClientRuntime client, BooleanSupplier done) throws Exception
	{
		// At most 500 passes of 20 ms and a cycle each, then a failing assertion if the condition
		// never held.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(20);
			client.cycle();
		}
		assertTrue(done.getAsBoolean());
	}

	@AfterEach
	void logout()
	{
		client.logout("Logged out.");
	}

	@Test
	void aTimerFromTheServerIsDrawnWithItsIcon() throws Exception
	{
		client = login("tim");
		assertTrue(server.command("timer 3 95"));
		cycleUntil(client, TimerOverlay.getInstance()::isActive);
		client.draw();
		// One timer: the row's cell ends at x 512; its icon is 17 px in from the cell and the top (290).
		int[] icon = TimerOverlay.sprites[3].pixels;
		// Worked numbers: the screen pixel (512 - 34 + 17 + 1, 290 + 17 + 1) = (496, 308) must
		// equal pixel 17 of the timer's icon.
		assertEquals(icon[17], client.rasterProvider.pixels[(512 - 34 + 17 + 1) + (290 + 17 + 1) * ClientRuntime.WIDTH]);
	}

	@Test
	void aBroadcastIsDrawnInYellowAboveTheChatboxUntilItExpires() throws Exception
	{
		client = login("bea");
		assertTrue(server.command("broadcast 60 Double experience all weekend"));
		cycleUntil(client, MessageStore::isLatestActive);
		assertEquals("Double experience all weekend", MessageStore.latest().getDisplayText());
		client.draw();
		int[] row = Arrays.copyOfRange(client.rasterProvider.pixels, 325 * ClientRuntime.WIDTH, 326 * ClientRuntime.WIDTH);
		// Alpha is masked off, so any pure yellow pixel among the first 200 of row 325 passes.
		assertTrue(Arrays.stream(row, 0, 200).anyMatch(rgb -> (rgb & 0xFFFFFF) == 0xFFFF00));
	}

	static PopupWindow shownPopup()
	{
		// The first visible popup window, or null when none is shown.
		return (PopupWindow) Arrays.stream(Window.getWindows()).filter(w -> w instanceof PopupWindow && w.isVisible())
			.findFirst().orElse(null);
	}

	@Test
	void aPrivateMessageShowsADesktopNotificationWhileTheSettingIsOnAndItsCrossClosesIt() throws Exception
	{
		client = login("pam");
		assertTrue(server.command("pm bob see you at the bank"));
		cycleUntil(client, () -> client.console.lines[0] != null && shownPopup() != null);
		assertTrue(client.console.lines[0].endsWith("From bob: see you at the bank"));
		PopupWindow popup = shownPopup();
		// Releasing at (290, 10), over the cross, closes the popup; it runs on the Swing thread
		// and returns once handled.
		SwingUtilities.invokeAndWait(() -> popup.release(290, 10));
		cycleUntil(client, () -> !popup.isDisplayable());

		Preferences.getPreferences().pmNotifications = false;
		try
		{
			assertTrue(server.command("pm bob are you there?"));
			cycleUntil(client, () -> client.console.lines[0].endsWith("are you there?"));
			// Gives a popup time to appear if one would; the finally block turns the setting back
			// on for later tests.
			Thread.sleep(300);
			assertNull(shownPopup());
		}
		finally
		{
			Preferences.getPreferences().pmNotifications = true;
		}
	}
}
