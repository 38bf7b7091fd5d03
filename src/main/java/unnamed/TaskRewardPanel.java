/*
 * Builds a fixed-width task panel that stacks an optional difficulty label, the title, the
 * description, a "Rewards" heading, a grid of reward items and the extra reward text from top to
 * bottom. build() moves a running y cursor down, reserving one slot per widget and placing each
 * widget at the cursor. layoutRewards() and measureText() advance that same cursor. At the end,
 * the root box and the panel take the final y as their height.
 */
package unnamed;

import com.client.graphics.interfaces.builder.impl.tasks.model.TaskDifficulty;
import com.client.graphics.interfaces.builder.impl.tasks.model.TaskEntry;
import com.client.model.GameItem;

public class TaskRewardPanel extends SlotAllocator
{
   private final int panelWidth;
   private final TaskEntry task;
   /**
    * These are layout cursors shared by build() and layoutRewards(); contentX sits 75 pixels right
    * of x.
    */
   private int x, y, contentX;

   public TaskRewardPanel(int slot, int width, TaskEntry task)
   {
      super(slot);
      this.panelWidth = width;
      this.task = task;
   }

   @Override
   public void build()
   {
      // root
      getWidget().type = 0;
      getWidget().height = 150;
      getWidget().width = panelWidth;
      x = 12;
      contentX = x + 75;
      Widget root = addBox(reserveSlot(), 0, 16777120, 200, getWidget().width, getWidget().height);
      // background
      setPosition(x, 0);
      y = 3;
      // task difficulty
      String difficulty = task.getTaskDifficulty() == TaskDifficulty.NONE ? "" : TextFormat.format(task.getTaskDifficulty().toString().toLowerCase());
      addWidget(reserveSlot(), difficulty, 0, 0, false, false);
      setPosition(x+2, y);
      // An empty difficulty still uses a slot but adds no height.
      if (difficulty.length() != 0) y += measureText(difficulty);
      // task title
      addWidget(reserveSlot(), task.getTitle(), 0, 0, true, false);
      setPosition(contentX, y);
      int textHeight = measureText(task.getTitle());
      y += textHeight;
      if (textHeight > 0) y += 4;
      // task description
      addWidget(reserveSlot(), task.getDescription(), 0, 0, true, false);
      setPosition(contentX, y);
      textHeight = measureText(task.getDescription());
      y += textHeight;
      if (textHeight > 0) y += 6;
      // rewards
      String rewardsTitle = (task.getExtraRewards() == null || task.getExtraRewards().length() == 0) && task.getRewards() == null ? "" : "Rewards";
      addWidget(reserveSlot(), rewardsTitle, 0, 0, true, false);
      setPosition(contentX, y);
      y += measureText(rewardsTitle);
      layoutRewards();
      String extraRewards = task.getExtraRewards() == null ? "" : task.getExtraRewards();
      addWidget(reserveSlot(), extraRewards, 0, 0, true, false);
      setPosition(contentX, y);
      y += measureText(task.getExtraRewards());
      // padding
      y += 4;
      root.height = y;
      getWidget().height = y;
   }

   private void layoutRewards()
   {
      int total = task.getRewards() == null ? 0 : task.getRewards().size();
      int perRow = 4;
      int size = 32;
      int columns = Math.min(total, perRow);
      // Rows are at least 1, so the container exists even with no rewards; for example, 5 rewards
      // give 4 columns and 2 rows.
      int rows = Math.max((int) Math.ceil(total / (double) perRow), 1);
      Widget rewards = createItemContainer(reserveSlot(), columns, rows, 0, 0, false, new String[] {});
      int totalSize = Math.min(perRow, total) * size;
      // center the item grid on the content column
      setPosition(contentX - totalSize / 2, y);
      if (total > 0)
      {
         for (int i = 0; i < total; i += 1)
         {
            GameItem item = task.getRewards().get(i);
            rewards.itemIds[i] = item.getId() + 1;
            rewards.itemAmounts[i] = item.getAmount();
         }
         // The cursor advances 32 pixels per unit of the container's height.
         y += (size * rewards.height);
         y += 4;
      }
   }

   private int measureText(String text)
   {
      if (text == null || text.length() == 0) return 0;
      int lineCount = 1;
      int lineBreakIndex;
      // This counts literal two-character backslash-n sequences, not newline characters, so
      // "a\\nb" gives 2 lines and a height of 20.
      while ((lineBreakIndex = text.indexOf("\\n")) != -1)
      {
         lineCount += 1;
         text = text.substring(lineBreakIndex + 2);
      }
      return lineCount * 10;
   }
}
