/*
 * Holds a dropdown's state: size, items, listener and multiple flag are fixed at construction,
 * while the open flag and selected text change only through setters. No method here reacts to
 * those changes.
 */
package unnamed;

public class Dropdown {
    private final int height;
    private final int width;
    private final String[] items;
    private final SelectionListener listener;

    private boolean open;
    private final boolean multiple;
    private String selectedItem;

    /**
     * With 5 items, height is 38 in multiple mode (70 / 2 + 3) and 73 otherwise. The division is
     * integer division after multiplying.
     */
    public Dropdown(int width, boolean multiple, int selectedIndex, String[] items, SelectionListener listener) {
        this.width = width;
        // 14 per row plus 3; in multiple mode the row count is halved
        this.height = multiple ? 14 * items.length / 2 + 3 : 14 * items.length + 3;

        this.items = items;
        // An index of -1 shows placeholder text. Any other index must be within items, or the
        // array access throws.
        this.selectedItem = selectedIndex == -1 ? "Select an option" : items[selectedIndex];
        this.open = false;
        this.listener = listener;

        this.multiple = multiple;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Returns the stored array itself, so changes callers make to it show here.
     */
    public String[] getItems() {
        return items;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public SelectionListener getListener() {
        return listener;
    }

    public boolean isMultiple() {
        return multiple;
    }
}
