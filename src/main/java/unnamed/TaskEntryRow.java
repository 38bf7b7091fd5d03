/*
 * Holds one task entry's type, name, start and end sprites and offset, plus a button id, list id
 * and container widget that are set after construction. initWidgets lays a list of widgets into
 * the container as one column and sizes its scroll area. select and createDefaultWidget each
 * create a widget from one of the two ids. The ids stay 0 until their setters run.
 */
package unnamed;

import com.client.graphics.interfaces.builder.impl.tasks.model.TaskEntryType;

import java.util.List;

class TaskEntryRow {

    private final TaskEntryType type;
    private final String name;
    private final Sprite start;
    private final Sprite end;
    private final int offset;

    private int buttonId;
    private int listId;

    /**
     * Stays null until setContainer is called, and initWidgets dereferences it.
     */
    private Widget container;

    public TaskEntryRow(TaskEntryType type, String name, Sprite start, Sprite end, int offset) {
        this.type = type;
        this.name = name;
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    /**
     * Replaces the container's child arrays outright, so earlier children are dropped, and an
     * empty list leaves empty arrays. For example, 3 widgets get y 0, 28 and 56 and a scroll
     * height of 84, which is raised to height + 1 when the container's height is 84 or more.
     */
    public void initWidgets(List<Widget> widgets) {
        container.children = new int[widgets.size()];
        container.childX = new int[widgets.size()];
        container.childY = new int[widgets.size()];

        // Children are stacked 28 apart; the scroll height stays above the visible height.
        for(int i = 0; i < widgets.size(); i++) {
            var o = widgets.get(i);

            container.children[i] = o.id;
            container.childX[i] = 0;
            container.childY[i] = 28 * i;
        }

        container.scrollHeight = 28 * widgets.size();
        if (container.scrollHeight < container.height + 1) {
            container.scrollHeight = container.height + 1;
        }
    }

    public void select(boolean atEnd) {
        // The new widget is built from the button id, not the list id, and is not stored here.
        var o = Widget.createWidget(buttonId);
        // A true atEnd takes the end sprite, and false takes the start sprite.
        o.bound = atEnd ? end : start;
        o.lastBound = o.bound;
    }

    public Widget createDefaultWidget() {
        // Built from the list id, unlike select.
        return Widget.createWidget(listId);
    }

    public TaskEntryType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Sprite getStart() {
        return start;
    }

    public Sprite getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    public int getButtonId() {
        return buttonId;
    }

    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public Widget getContainer() {
        return container;
    }

    public void setContainer(Widget container) {
        this.container = container;
    }
}
