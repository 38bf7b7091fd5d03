/*
 * Keeps the achievement and diary task lists and turns them into interface widgets through the
 * supplied TaskSource. Entries arrive from a JSON file or the setters. Each setter, and any real
 * filter change, re-runs layoutRows, which builds one TaskEntryWidget per unfiltered entry at
 * consecutive interface ids starting at the row's offset. buildRows switches the visible tab by
 * pointing the container's first child at that row's list and marking only its button selected.
 * The current filter is shared state that applies to every later layout.
 */
package unnamed;

import com.client.graphics.interfaces.builder.impl.tasks.model.TaskEntry;
import com.client.graphics.interfaces.builder.impl.tasks.model.TaskEntryType;
import com.google.common.collect.Lists;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class TaskRegistry {

    private final TaskSource source;

    private List<TaskEntry> achievements = Lists.newArrayList();
    private List<TaskEntry> diaries = Lists.newArrayList();

    private TaskFilter filter = TaskFilter.ALL;

    public TaskRegistry(TaskSource source) {
        this.source = source;
    }

    public void loadAchievements() {
        try {
            // On an IOException the stack trace is printed and the previous list, empty at first,
            // is kept. No layout runs here, so widgets change only on a later setter or filter
            // call.
            achievements = JsonYamlUtils.readGsonFile(DataPaths.getDirectory() + "etc/achievements.json", new TypeToken<List<TaskEntry>>() {});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void buildRows(TaskEntryType type) {
        TaskEntryRow row = source.getRow(type);
        source.selectedButtonId = row.getButtonId();
        Widget.widgets.get(source.containerId).children[0] = row.getListId();

        // Only the row matching the selected button is marked as selected
        Arrays.stream(source.rows).forEach(r -> r.select(source.selectedButtonId == r.getButtonId()));
    }

    public void refreshAchievements(int slot) {
        buildRows(TaskEntryType.ACHIEVEMENTS);
    }

    public void setFilter(TaskFilter filter) {
        if(this.filter != filter) {
            this.filter = filter;
            layoutRows(TaskEntryType.ACHIEVEMENTS, getAchievements());
            // Scrolling returns to the top because the relaid list may hold fewer visible rows.
            source.getRow(TaskEntryType.ACHIEVEMENTS).getContainer().scrollPosition = 0;
        }
    }

    public void setAchievements(List<TaskEntry> achievements) {
        this.achievements = achievements;
        layoutRows(TaskEntryType.ACHIEVEMENTS, getAchievements());
    }

    public List<TaskEntry> getAchievements() {
        return achievements;
    }

    public void setDiaries(List<TaskEntry> diaries) {
        this.diaries = diaries;
        layoutRows(TaskEntryType.DIARIES, diaries);
    }

    public List<TaskEntry> getDiaries() {
        return diaries;
    }

    public void updateEntry(TaskEntryType type, String title, List<String> progress, boolean claimed) {
        boolean achievement = type == TaskEntryType.ACHIEVEMENTS;
        (achievement ? getAchievements() : getDiaries()).stream().filter(entry -> entry.getTitle().equals(title)).forEach(entry -> {
            entry.setProgress(progress);
            entry.setClaimed(claimed);
        });

        if(achievement) {
            setAchievements(getAchievements());
        }
    }

    private void layoutRows(TaskEntryType type, List<TaskEntry> entries) {
        TaskEntryRow row = source.getRow(type);
        int offset = row.getOffset();

        List<Widget> rows = Lists.newArrayList();

        for(TaskEntry entry : entries) {
            if(entry.isFiltered(filter)) {
                // Filtered entries still reserve their interface id range
                offset += TaskEntryWidget.ROW_SIZE;
                continue;
            }
            TaskEntryWidget widget = new TaskEntryWidget(type, offset, entry);
            widget.build();
            rows.add(Widget.widgets.get(offset));
            // subSize is the id count the widget used, e.g. offset 1000 and next offset 1000 +
            // ROW_SIZE give ROW_SIZE. Any other achievement size is only printed to stderr, and
            // the offset still advances by the widget's real size.
            int subSize = widget.getNextOffset() - offset;
            if(type == TaskEntryType.ACHIEVEMENTS && subSize != TaskEntryWidget.ROW_SIZE) {
                System.err.println("Incorrect interface size id=" + offset + ", size=" + subSize + ", expected=" + TaskEntryWidget.ROW_SIZE);
            }
            offset = widget.getNextOffset();
        }
        row.initWidgets(rows);
    }

}
