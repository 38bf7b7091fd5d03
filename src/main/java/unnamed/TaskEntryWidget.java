package unnamed;

import com.client.graphics.interfaces.builder.impl.tasks.model.TaskEntry;
import com.client.graphics.interfaces.builder.impl.tasks.model.TaskEntryType;

/**
 * One task's row in a task list: its title and progress; a click shows the task's rewards in the
 * detail panel.
 */
public class TaskEntryWidget extends SlotAllocator
{
	/**
	 * The ids a row takes: the row, its background, its title and its progress.
	 */
	public static final int ROW_SIZE = 4;

	private final TaskEntry entry;

	public TaskEntryWidget(TaskEntryType type, int offset, TaskEntry entry)
	{
		super(offset);
		this.entry = entry;
	}

	@Override
	public void build()
	{
		// The row's own id and the three reserveSlot calls below make up ROW_SIZE; adding a part
		// changes it.
		Widget row = getWidget();
		row.width = 254;
		row.height = 26;
		row.actionType = 1;
		row.tooltip = "View " + entry.getTitle();
		// Each selection builds the rewards panel anew into the shared detail id.
		row.tabSelectAction = id -> new TaskRewardPanel(TaskSource.DETAIL_ID, 210, entry).build();
		addBox(reserveSlot(), 0x4a3626, 0x2a1f16, 230, 254, 26);
		setPosition(0, 0);
		addWidget(reserveSlot(), entry.getTitle(), 1, entry.isClaimed() ? 0x00ff00 : 0xff981f, false, true);
		setPosition(6, 1);
		// A null progress shows as empty text; several parts are joined with ", ".
		addWidget(reserveSlot(), entry.getProgress() == null ? "" : String.join(", ", entry.getProgress()), 0, 0xc8b496, false, true);
		setPosition(6, 14);
	}
}
