/*
 * Logs one client in to a local GameServer for the whole class. Each test then has the server open
 * an interface by name, cycles the client until that interface is open, and checks its layout, the
 * packet text the server logs for clicks and typed input, or what server commands change. The
 * server, the client, Widget.widgets and openInterfaceId are shared by all tests, so a test that
 * changes a shared setting, such as the task filter, sets it back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.client.graphics.interfaces.builder.impl.tasks.model.TaskEntryType;
import net.runelite.client.RuneLite;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import server.GameServer;

/**
 * Each interface is built at start, opened by the server stand-in, drawn, and its
 * clicks reach the stand-in.
 */
class InterfacesTest
{
	static GameServer server;
	static ClientRuntime client;

	@BeforeAll
	static void logIn() throws Exception
	{
		CacheSetup.prepare(RuneLite.CACHE_DIR);
		// Port 0 is asked for and the port actually used is read back with getPort; the property
		// must be set before the client logs in.
		server = GameServer.start(0);
		System.setProperty("client.port", String.valueOf(server.getPort()));
		client = new ClientRuntime();
		Interfaces.load();
		// User name and password, each ended by a newline; the cycle after it sends the login.
		KeyboardHandler.onText("tester\npw\n");
		client.cycle();
		// poll gives null after 5 seconds with no line, which fails the check instead of hanging.
		assertEquals("login tester accepted", server.received.poll(5, TimeUnit.SECONDS));
	}

	@AfterAll
	static void forgetLogin()
	{
		AccountStore.clearAccounts();
	}

	static void await(BooleanSupplier done) throws Exception
	{
		// The condition is checked before each sleep, so one already true costs no cycle; there
		// are at most 500 passes of 10 ms plus one cycle.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			client.cycle();
		}
		assertTrue(done.getAsBoolean());
	}

	static Widget open(String name) throws Exception
	{
		server.command("open " + name);
		// The draw after the wait lays the interface out, so the sizes the tests read are current.
		await(() -> ClientRuntime.openInterfaceId == GameServer.INTERFACES.get(name));
		client.draw();
		return Widget.widgets.get(ClientRuntime.openInterfaceId);
	}

	/**
	 * Clicks the component in the open interface and returns what the stand-in printed.
	 */
	static String click(int id) throws Exception
	{
		// placeOf walks the open root from Interfaces.X and Interfaces.Y to the component's screen
		// point; the 2 px offset below clicks inside it rather than on its corner.
		int[] at = Interfaces.placeOf(Widget.widgets.get(ClientRuntime.openInterfaceId), id, Interfaces.X, Interfaces.Y);
		// Clearing first makes the poll return this click's packet, not one left from before.
		server.received.clear();
		Interfaces.click(at[0] + 2, at[1] + 2);
		client.cycle();
		return server.received.poll(5, TimeUnit.SECONDS);
	}

	@Test
	void companionWindowSwitchesPagesAndLayouts() throws Exception
	{
		Widget root = open("companion");
		// Page 61400 starts hidden; clicking 63617 sends a button packet and shows page 63500 in
		// place of 61350.
		await(() -> Widget.widgets.get(61400).hidden);
		assertEquals("packet 185 (4 bytes): button 63617", click(63617));
		await(() -> Widget.widgets.get(61350).hidden && !Widget.widgets.get(63500).hidden);
		// The root height follows the mode on each draw: 492 when resized, 334 when fixed; resized
		// is set back to false so later draws are fixed.
		client.resized = true;
		client.draw();
		assertEquals(492, root.height);
		client.resized = false;
		client.draw();
		assertEquals(334, root.height);
	}

	@Test
	void bonusesPrayersAdventuresSendTheirClicks() throws Exception
	{
		open("bonuses");
		assertEquals("packet 185 (4 bytes): button 69002", click(BonusesInterface.CLOSE_BUTTON_ID));
		Widget prayers = open("prayer");
		assertEquals(77, prayers.children.length);
		assertEquals(34, PrayerInterface.getPrayerSprite(PrayerInterface.WARDEN_AEGIS_ID).width);
		assertEquals("packet 185 (4 bytes): button 106003", click(106003));
		open("adventures");
		// Button 227105 for BASE_ID + 105 puts the adventures ids from 227000, the parent the
		// tween test uses.
		assertEquals("packet 185 (4 bytes): button 227105", click(InterfaceBuilder.BASE_ID + 105));
	}

	@Test
	void staffPanelTakesTypedTextAndDropdownChoices() throws Exception
	{
		open("staff");
		// The click focuses the field; the newline in the typed text submits it as an input
		// packet.
		click(65103);
		KeyboardHandler.onText("Ann B\n");
		client.cycle();
		assertEquals("packet 186 (10 bytes): input 65103 \"Ann B\"", server.received.poll(5, TimeUnit.SECONDS));
		click(65104);
		assertTrue(Widget.widgets.get(65104).dropdown.isOpen());
		int[] at = Interfaces.placeOf(Widget.widgets.get(65100), 65104, Interfaces.X, Interfaces.Y);
		// Entries start 17 px under the box and are 14 px high, so top + 17 + 14 + 5 is 5 px into
		// entry 1, Combat Level.
		Interfaces.click(at[0] + 5, at[1] + 17 + 14 + 5);
		assertEquals("Combat Level", Widget.widgets.get(65104).dropdown.getSelectedItem());
	}

	@Test
	void talentAtlasSwitchesLayoutWithTheClient() throws Exception
	{
		Widget root = open("talents");
		Widget.widgets.get(TalentAtlas.ROW_BASE_ID).message = "@yel@Attack";
		client.resized = true;
		client.draw();
		assertEquals(700, root.width);
		client.resized = false;
		client.draw();
		assertEquals(512, root.width);
		// After the wait isReady is true, and a second call straight after is false.
		Thread.sleep(260);
		assertTrue(TalentAtlas.isReady());
		assertFalse(TalentAtlas.isReady());
	}

	@Test
	void teleportDirectoryRebuildKeepsItsTexts() throws Exception
	{
		open("teleport");
		Widget.widgets.get(TeleportDirectory.ENTRY_BASE).message = "Harbour";
		// A rebuild in the other layout keeps the text set on an entry; the fixed build after it
		// is what the click runs against.
		TeleportDirectory.buildWindow(ClientRuntime.fonts, true);
		assertEquals(628, Widget.widgets.get(TeleportDirectory.MAIN_WINDOW).width);
		assertEquals("Harbour", Widget.widgets.get(TeleportDirectory.ENTRY_BASE).message);
		TeleportDirectory.buildWindow(ClientRuntime.fonts, false);
		assertEquals("packet 185 (4 bytes): button 52111", click(TeleportDirectory.TELEPORT_BUTTON));
	}

	@Test
	void fortuneWheelSpinsAndSendsItsResult() throws Exception
	{
		open("wheel");
		server.received.clear();
		server.command("spin 3");
		// Up to 1000 passes of 10 ms; the loop stops early only once a line is queued, so
		// otherwise the poll below gives null and fails.
		for (int i = 0; i < 1000 && server.received.isEmpty(); i++)
		{
			Thread.sleep(10);
			client.cycle();
			client.draw();
		}
		assertEquals("packet 124 (16 bytes): wheel 73331, prize 3", server.received.poll());
	}

	@Test
	void rewardPartyAndSanityOverlays() throws Exception
	{
		Widget reward = open("reward");
		assertEquals(6, Widget.widgets.get(reward.children[1]).itemIds.length);
		Widget party = open("party");
		assertFalse(party.hidden);
		assertTrue(Widget.widgets.get(21476).hidden);
		server.command("stat 4397 60");
		await(() -> ClientRuntime.localPlayer.stats[4397] == 60);
		open("sanity");
		assertEquals(48, Widget.widgets.get(110002).width);
	}

	@Test
	void itemsPacketFillsTheRewardChest() throws Exception
	{
		Widget grid = Widget.widgets.get(open("reward").children[1]);
		// Items are id x amount; the grid stores 4151 as 4152 and 995 with amount 250, and slot 2
		// stays 0 since only two were sent.
		server.command("items " + grid.id + " 4151x1 995x250");
		await(() -> grid.itemAmounts[1] == 250);
		assertEquals(4152, grid.itemIds[0]);
		assertEquals(0, grid.itemIds[2]);
	}

	@Test
	void rightClickOnAPerkSlotListsRemoveAndSendsIt() throws Exception
	{
		open("bonuses");
		int[] at = Interfaces.placeOf(Widget.widgets.get(ClientRuntime.openInterfaceId), BonusesInterface.SIDE_PANEL_ID, Interfaces.X, Interfaces.Y);
		client.gameClick(at[0] + 2, at[1] + 2, PointerHandler.instance.modeRight);
		assertEquals(2, client.menuOptionCount);
		assertEquals("Remove", client.menu.getMenuEntryAt(1).getOption());
		server.received.clear();
		// Left-clicking 24 px into the open menu picks an entry; the cycle sends its menu action
		// packet.
		client.gameClick(client.menuX + 5, client.menuY + 24, PointerHandler.instance.modeLeft);
		client.cycle();
		assertEquals("packet 187 (5 bytes): menu action: component 65038, action 0", server.received.poll(5, TimeUnit.SECONDS));
	}

	@Test
	void achievementsListFilterAndDetail() throws Exception
	{
		open("tasks");
		Widget list = Widget.widgets.get(Interfaces.taskSource.getRow(TaskEntryType.ACHIEVEMENTS).getListId());
		assertEquals(4, list.children.length);
		click(list.children[1]);
		assertEquals("Spin to Win", Widget.widgets.get(TaskSource.DETAIL_ID + 3).message);
		assertEquals(996, Widget.widgets.get(TaskSource.DETAIL_ID + 6).itemIds[0]);
		// COMPLETED leaves one of the four achievements; ALL is put back because the diaries test
		// reads achievements.children[1].
		Interfaces.tasks.setFilter(TaskFilter.COMPLETED);
		assertEquals(1, list.children.length);
		Interfaces.tasks.setFilter(TaskFilter.ALL);
		// the tabs are image widgets: the chosen one shows its end image
		click(95007);
		assertEquals(Interfaces.taskSource.rows[1].getEnd(), Widget.widgets.get(95007).bound);
		assertEquals(95009, Widget.widgets.get(Interfaces.taskSource.containerId).children[0]);
	}

	@Test
	void diariesAndTaskProgressComeFromTheServer() throws Exception
	{
		// No open call: the lists built by Interfaces.load take server updates while closed.
		Widget diaries = Widget.widgets.get(Interfaces.taskSource.getRow(TaskEntryType.DIARIES).getListId());
		Path file = Files.createTempFile("diaries", ".json");
		Files.writeString(file, "[{\"title\": \"Harbour Diary\", \"progress\": [\"0/5\"]}, {\"title\": \"Desert Diary\", \"progress\": [\"2/8\"]}]");
		server.command("diaries " + file);
		await(() -> diaries.children.length == 2);
		// Entry ids count up from each row's id: title at row + 2, progress at row + 3.
		assertEquals("Desert Diary", Widget.widgets.get(diaries.children[1] + 2).message);
		Widget achievements = Widget.widgets.get(Interfaces.taskSource.getRow(TaskEntryType.ACHIEVEMENTS).getListId());
		// Underscores in command arguments become spaces, so 7/10_spins shows as 7/10 spins;
		// New_title below works the same way.
		server.command("task achievement Spin_to_Win 0 7/10_spins");
		await(() -> "7/10 spins".equals(Widget.widgets.get(achievements.children[1] + 3).message));
	}

	@Test
	void reskinTweenAndScriptOpsChangeComponents() throws Exception
	{
		open("wheel");
		Sprite wheel = Widget.widgets.get(23355).sprite;
		// The same pixel index is sampled before and after the reskin and must match what
		// ColorUtils.colorize gives.
		int before = wheel.pixels[512 * 100 + 100];
		server.command("reskin 23355");
		await(() -> wheel.pixels[512 * 100 + 100] != before);
		assertEquals(wheel.pixels[512 * 100 + 100], ColorUtils.colorize(wheel).pixels[512 * 100 + 100]);

		Widget root = open("adventures");
		int last = root.children.length - 1;
		server.command("tween 227000 227105 200 100 4");
		await(() -> root.childX[last] == 200 && root.childY[last] == 100 && TweenManager.tweens.isEmpty());
		// a tween whose component left its parent ends, and the others go on
		TweenManager.startTween(227000, 227104, -1, -1, 0, 0, 50);
		TweenManager.startTween(227000, 227105, -1, -1, 210, 100, 2);
		// Emptying the slot before 227105 takes that component out of the parent, so two ticks end
		// its tween and finish the 2-step one at x 210.
		root.children[last - 1] = 0;
		TweenManager.tick();
		TweenManager.tick();
		assertEquals(210, root.childX[last]);
		assertTrue(TweenManager.tweens.isEmpty());

		server.command("op 2112 227002 New_title");
		await(() -> "New title".equals(Widget.widgets.get(227002).message));
		server.command("op 1104 227002 120");
		await(() -> Widget.widgets.get(227002).width == 120);
		assertEquals("a", InstructionArgs.of(new Integer[0], new String[] {"a", "b"}).stringAt(0));
	}
}
