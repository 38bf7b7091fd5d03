package unnamed;

import com.client.graphics.interfaces.builder.impl.tasks.model.TaskEntryType;

/**
 * The achievements and diaries interface: a tab per task list, the list of the chosen tab and the
 * detail panel of the chosen task. The first child of {@link #containerId} is the list shown.
 */
public class TaskSource
{
	/**
	 * Row ids start at 95100 and 96100, so with ROW_SIZE 4 the first list holds up to 250 tasks
	 * before the ranges meet.
	 */
	public static final int ROOT_ID = 95000;
	public static final int DETAIL_ID = 95010;

	public int containerId = 95001;
	public int selectedButtonId = -1;
	public final TaskEntryRow[] rows;

	public TaskSource()
	{
		Widget root = Widget.createWidget(ROOT_ID);
		root.width = 512;
		root.height = 334;
		root.setChildCount(0);
		root.addChild(Widget.addBox(95002, 0x3e2f21, 0x1b140e, 250, 512, 334).id, 0, 0);
		Widget.addText(95003, "Achievements & Diaries", 2, 0xff981f, true, true).width = 512;
		root.addChild(95003, 0, 8);
		// The order must follow the TaskEntryType ordinals, since getRow indexes by ordinal.
		rows = new TaskEntryRow[] {row(root, TaskEntryType.ACHIEVEMENTS, "Achievements", 95004, 95100),
			row(root, TaskEntryType.DIARIES, "Diaries", 95007, 96100)};
		// The container starts out showing the first tab's list as its child 0.
		Widget.createWidget(containerId).setChild(0, rows[0].getListId(), 0, 0);
		root.addChild(containerId, 10, 64);
		root.addChild(DETAIL_ID, 290, 64);
	}

	/**
	 * A tab: its button (id), label (id + 1) and list (id + 2); the tasks' rows take ids from
	 * {@code offset}.
	 */
	private TaskEntryRow row(Widget root, TaskEntryType type, String name, int id, int offset)
	{
		TaskEntryRow row = new TaskEntryRow(type, name, tab(0x4a3626), tab(0x8a6435), offset);
		row.setButtonId(id);
		row.setListId(id + 2);
		BitmapWidget button = new BitmapWidget(id, row.getStart());
		button.tooltip = "View " + name;
		button.actionType = 1;
		Widget.addText(id + 1, name, 1, 0xff981f, true, true).width = button.width;
		Widget list = Widget.createWidget(id + 2);
		list.width = 270;
		list.height = 256;
		row.setContainer(list);
		// Tabs are 125 apart (x 10 and 135), leaving a 5 px gap between 120-wide faces.
		int x = 10 + type.ordinal() * 125;
		root.addChild(id, x, 34);
		root.addChild(id + 1, x, 38);
		return row;
	}

	public TaskEntryRow getRow(TaskEntryType type)
	{
		return rows[type.ordinal()];
	}

	/**
	 * A tab's face: a 120 x 24 tile of the colour with a gold edge.
	 */
	private static Sprite tab(int colour)
	{
		Sprite sprite = new Sprite(120, 24);
		for (int i = 0; i < sprite.pixels.length; i++)
		{
			// Pixel i is at column i % 120 and row i / 120: i 245 gives x 5, y 2.
			int x = i % 120;
			int y = i / 120;
			// A one-pixel gold border on the outer rows and columns (x 0 or 119, y 0 or 23).
			sprite.pixels[i] = x == 0 || y == 0 || x == 119 || y == 23 ? 0xc49245 : colour;
		}
		return sprite;
	}
}
