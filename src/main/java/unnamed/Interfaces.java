package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.client.graphics.interfaces.builder.impl.tasks.model.TaskEntry;
import com.client.graphics.interfaces.builder.impl.tasks.model.TaskEntryType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The client's interfaces: every interface is built once when the client starts; the server's
 * packets open them and change them; the open one is drawn on the game screen, and a click on one
 * of its buttons is sent to the server.
 */
public final class Interfaces
{
	/**
	 * Where the open interface is drawn.
	 */
	public static final int X = 4;
	public static final int Y = 4;
	/**
	 * The component of {@link FortuneWheel} that holds the spinning wheel.
	 */
	static final int WHEEL_FACE = 23356;
	/**
	 * Packet opcodes handled by handlePacket; the ones below are sent to the server.
	 */
	public static final int OPEN = 70;
	public static final int SPIN = 71;
	public static final int STAT = 72;
	public static final int TWEEN = 73;
	public static final int SCRIPT_OP = 74;
	public static final int RESKIN = 75;
	public static final int ITEMS = 76;
	public static final int SIDE_TAB = 77;
	public static final int DIARIES = 78;
	public static final int TASK = 79;
	public static final int BUTTON_CLICK = 185;
	public static final int INPUT = 186;
	public static final int MENU_ACTION = 187;

	static TaskSource taskSource;
	static TaskRegistry tasks;
	static Widget focusedInput;
	/**
	 * Read and set only inside the synchronized load, so two threads cannot both build.
	 */
	private static boolean loaded;

	private Interfaces()
	{
	}

	/**
	 * Builds every interface, once.
	 */
	public static synchronized void load()
	{
		if (loaded)
		{
			return;
		}
		// Set before building, so a build that throws is not tried again on a later call.
		loaded = true;
		// The interfaces are built first, since the task rows below look up their buttons in
		// Widget.widgets.
		CompanionInterface.load();
		BonusesInterface.load();
		PrayerInterface.buildInterface(ClientRuntime.fonts);
		StaffPanel.buildStaffPanel(ClientRuntime.fonts);
		TalentAtlas.load();
		TeleportDirectory.open(ClientRuntime.fonts);
		FortuneWheel.load();
		InterfaceBuilder.load();
		new RewardWidget().build();
		new PartyOverlayWidget().build();
		SanityProgressScreen.drawProgress(ClientRuntime.fonts);
		SettingsInterface.load();
		taskSource = new TaskSource();
		tasks = new TaskRegistry(taskSource);
		// Each task row's button switches the list to that row's type when its tab is selected.
		for (TaskEntryRow row : taskSource.rows)
		{
			Widget.widgets.get(row.getButtonId()).tabSelectAction = id -> tasks.buildRows(row.getType());
		}
		// Runs before tasks.loadAchievements, so the copy in the data folder exists by then.
		installAchievements();
		tasks.loadAchievements();
		tasks.setAchievements(tasks.getAchievements());
		tasks.setDiaries(tasks.getDiaries());
		// The achievements list is the one shown first.
		tasks.buildRows(TaskEntryType.ACHIEVEMENTS);
	}

	/**
	 * Puts the shipped etc/achievements.json in the client's data folder when it is not there.
	 */
	private static void installAchievements()
	{
		File file = new File(DataPaths.getDirectory() + "etc/achievements.json");
		if (file.exists())
		{
			return;
		}
		try (InputStream in = Interfaces.class.getResourceAsStream("/etc/achievements.json"))
		{
			// Creates the etc folder under the data folder when it is missing.
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath());
		}
		catch (IOException e)
		{
			// An I/O failure is rethrown unchecked, so load stops instead of going on without the
			// file.
			throw new UncheckedIOException(e);
		}
	}

	static void handlePacket(int opcode, Buffer packet)
	{
		switch (opcode)
		{
			case OPEN:
				ClientRuntime.openInterfaceId = packet.readInt();
				// Opening an interface drops the focus of any text input.
				focusedInput = null;
				Widget open = Widget.widgets.get(ClientRuntime.openInterfaceId);
				if (open != null)
				{
					// An unknown interface id is still kept as open and is simply not drawn.
					open.hidden = false;
				}
				break;
			case SPIN:
				int index = packet.readUnsignedByte();
				// Always ten prizes, each a four-byte int, after the one-byte index.
				int[] prizes = new int[10];
				for (int i = 0; i < prizes.length; i++)
				{
					prizes[i] = packet.readInt();
				}
				FortuneWheel2 wheel = Widget.widgets.get(WHEEL_FACE).content;
				// Prizes and index must both be set before init.
				wheel.setPrizes(prizes);
				wheel.setIndex(index);
				wheel.init();
				break;
			case STAT:
			{
				// a stat's value and its base level
				int stat = packet.readUnsignedShort();
				ClientRuntime.localPlayer.stats[stat] = packet.readInt();
				ClientRuntime.localPlayer.baseStats[stat] = packet.readInt();
				break;
			}
			case TWEEN:
				// The reads run left to right: two ints, two shorts, then an unsigned short; the
				// two -1s are passed in between.
				TweenManager.startTween(packet.readInt(), packet.readInt(), -1, -1, packet.readShort(), packet.readShort(), packet.readUnsignedShort());
				break;
			case SCRIPT_OP:
				int op = packet.readUnsignedShort();
				int component = packet.readInt();
				// Both stacks are reset, so only this packet's arguments are on them.
				ClientRuntime.intStackTop = 0;
				ClientRuntime.stringStackTop = 0;
				for (int i = packet.readUnsignedByte(); i > 0; i--)
				{
					ClientRuntime.intStack[ClientRuntime.intStackTop++] = packet.readInt();
				}
				for (int i = packet.readUnsignedByte(); i > 0; i--)
				{
					ClientRuntime.stringStack[ClientRuntime.stringStackTop++] = packet.readString();
				}
				// the 2000 opcodes take their component from the top of the stack
				if (op >= 2000)
				{
					// Pushed after the packet's ints, so it sits on top of the stack.
					ClientRuntime.intStack[ClientRuntime.intStackTop++] = component;
				}
				// The component is looked up by id, whatever op was sent.
				WidgetOpDispatcher.dispatch(op, new ScriptContext(Widget.widgets.get(component)), false);
				break;
			case RESKIN:
				ColorUtils.swapFrame(packet.readInt());
				break;
			case SIDE_TAB:
				// A one-byte tab index, then the interface id shown in that tab.
				ClientRuntime.tabInterfaceIds[packet.readUnsignedByte()] = packet.readInt();
				break;
			case DIARIES:
				// the diaries, a JSON list of entries as etc/achievements.json holds them
				tasks.setDiaries(new Gson().fromJson(packet.readString(), new TypeToken<List<TaskEntry>>() {}.getType()));
				break;
			case TASK:
			{
				// one entry's list (0 achievements, 1 diaries), title, claimed flag and progress lines
				TaskEntryType type = TaskEntryType.values()[packet.readUnsignedByte()];
				String title = packet.readString();
				// Only a 1 counts as claimed; any other byte is unclaimed.
				boolean claimed = packet.readUnsignedByte() == 1;
				List<String> progress = new ArrayList<>();
				for (int i = packet.readUnsignedByte(); i > 0; i--)
				{
					progress.add(packet.readString());
				}
				tasks.updateEntry(type, title, progress, claimed);
				break;
			}
			case ITEMS:
			{
				// an item container's slots: a count, then each slot's item id + 1 (0 empty) and amount
				Widget grid = Widget.widgets.get(packet.readInt());
				// Slots past the count are cleared to empty and zero.
				Arrays.fill(grid.itemIds, 0);
				Arrays.fill(grid.itemAmounts, 0);
				for (int i = 0, count = packet.readUnsignedShort(); i < count; i++)
				{
					grid.itemIds[i] = packet.readUnsignedShort();
					grid.itemAmounts[i] = packet.readInt();
				}
				break;
			}
		}
	}

	/**
	 * Draws the current side tab's interface and the open interface in the layout of the client's mode.
	 */
	static void draw()
	{
		// Layouts follow the client's current mode before anything is drawn.
		TalentAtlas.applyLayout(ClientRuntime.client.isResized());
		CompanionInterface.applyLayout(ClientRuntime.client.isResized());
		// the side tab's interface, drawn after the game view so that its hover texts can reach over it
		Widget tab = Widget.widgets.get(ClientRuntime.tabInterfaceIds[ClientRuntime.currentTab]);
		if (tab != null)
		{
			tab.draw(GameFrame.PANEL_X, GameFrame.PANEL_Y);
		}
		// The open interface is drawn last, over the side tab.
		Widget open = Widget.widgets.get(ClientRuntime.openInterfaceId);
		if (open != null)
		{
			open.draw(X, Y);
		}
	}

	/**
	 * A click on the game screen: an open dropdown's entry, a text input, a tab, or a button of the
	 * open interface or of the side tab's interface, which is sent to the server.
	 */
	static void click(int x, int y)
	{
		int tab = ClientRuntime.tabInterfaceIds[ClientRuntime.currentTab];
		// With a side-tab interface (not -1), a click at or right of and below the panel's corner
		// goes to that tab; any other click goes to the open interface.
		boolean inTab = tab != -1 && x >= GameFrame.PANEL_X && y >= GameFrame.PANEL_Y;
		int rootX = inTab ? GameFrame.PANEL_X : X;
		int rootY = inTab ? GameFrame.PANEL_Y : Y;
		Widget open = Widget.widgets.get(inTab ? tab : ClientRuntime.openInterfaceId);
		Widget target = open == null ? null : open.find(rootX, rootY, x, y);
		// A click closes every open dropdown. A hit on a dropdown's list selects that entry and
		// ends the click there.
		for (Widget widget : Widget.widgets.values())
		{
			if (widget.dropdown != null && widget.dropdown.isOpen())
			{
				widget.dropdown.setOpen(false);
				int item = dropdownItem(open, widget, x, y, rootX, rootY);
				if (item != -1)
				{
					widget.dropdown.setSelectedItem(widget.dropdown.getItems()[item]);
					widget.dropdown.getListener().select(item, widget);
					return;
				}
			}
		}
		// Only a type 16 component takes focus; a click anywhere else drops it.
		focusedInput = target != null && target.type == 16 ? target : null;
		if (focusedInput != null && focusedInput.message != null && focusedInput.message.equals(focusedInput.defaultText))
		{
			// Default text is cleared on focus, so typing replaces it.
			focusedInput.message = "";
		}
		// A component that does not take clicks stops the click here, and nothing is sent.
		if (target == null || !target.isClickable())
		{
			return;
		}
		if (target.dropdown != null)
		{
			target.dropdown.setOpen(true);
		}
		// Local actions run first, then the click is sent with the component id.
		if (target.tabSelectAction != null)
		{
			target.tabSelectAction.accept(target.id);
		}
		ClientRuntime.output.beginPacket(BUTTON_CLICK);
		ClientRuntime.output.writeInt(target.id);
	}

	/**
	 * The component under x, y that takes clicks, in the side tab's interface or the open one.
	 */
	static Widget componentAt(int x, int y)
	{
		int tab = ClientRuntime.tabInterfaceIds[ClientRuntime.currentTab];
		boolean inTab = tab != -1 && x >= GameFrame.PANEL_X && y >= GameFrame.PANEL_Y;
		Widget open = Widget.widgets.get(inTab ? tab : ClientRuntime.openInterfaceId);
		return open == null ? null : open.find(inTab ? GameFrame.PANEL_X : X, inTab ? GameFrame.PANEL_Y : Y, x, y);
	}

	/**
	 * The entry of the widget's open dropdown list under x, y, or -1.
	 */
	private static int dropdownItem(Widget open, Widget widget, int x, int y, int rootX, int rootY)
	{
		int[] place = placeOf(open, widget.id, rootX, rootY);
		if (place == null || x < place[0] || x >= place[0] + widget.width)
		{
			return -1;
		}
		// Rows are 14 pixels high and start just below the widget. For example, 20 pixels below it
		// is row 1.
		int row = (y - place[1] - widget.height) / 14;
		// Clicks above the list give -1; without this check, the division would round up to 13
		// pixels above it into row 0.
		return y >= place[1] + widget.height && row < widget.dropdown.getItems().length ? row : -1;
	}

	/**
	 * Where the component {@code id} is drawn inside {@code parent} drawn at x, y.
	 */
	static int[] placeOf(Widget parent, int id, int x, int y)
	{
		if (parent == null || parent.children == null)
		{
			return null;
		}
		// The children of a scrolling parent move up by its scroll position.
		int top = parent.scrolls() ? y - parent.scrollPosition : y;
		for (int i = 0; i < parent.children.length; i++)
		{
			int childX = x + parent.childX[i];
			int childY = top + parent.childY[i];
			if (parent.children[i] == id)
			{
				return new int[] {childX, childY};
			}
			Widget child = Widget.widgets.get(parent.children[i]);
			// Depth-first, and the first match in child order wins. A child that is its own parent
			// is skipped.
			int[] place = child == null || child == parent ? null : placeOf(child, id, childX + child.offsetX, childY + child.offsetY);
			if (place != null)
			{
				return place;
			}
		}
		return null;
	}

	/**
	 * A key typed on the game screen goes to the focused text input: characters of its pattern up
	 * to its limit, backspace, and Enter, which sends the text to the server.
	 */
	static void keyTyped(int key)
	{
		Widget input = focusedInput;
		if (input == null)
		{
			return;
		}
		// A null message counts as empty text.
		String text = input.message == null ? "" : input.message;
		if (key == 8)
		{
			// Backspace on empty text leaves it empty.
			input.message = text.isEmpty() ? text : text.substring(0, text.length() - 1);
		}
		else if (key == 10)
		{
			// Focus is dropped before sending, so further keys go nowhere.
			focusedInput = null;
			ClientRuntime.output.beginPacket(INPUT);
			// The length is the text length plus 5, so keep it in step with the writes that
			// follow.
			ClientRuntime.output.writeLength(text.length() + 5);
			ClientRuntime.output.writeInt(input.id);
			ClientRuntime.output.writeString(text);
		}
		else if (key >= 32 && text.length() < input.characterLimit
			&& (input.inputPattern == null || String.valueOf((char) key).matches(input.inputPattern)))
		{
			input.message = text + (char) key;
		}
	}
}
