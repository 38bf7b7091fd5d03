/*
 * Immutable holder of four strings (name, tag, title and description) that are fixed at
 * construction and read back through getters; null arguments are stored as given.
 */
package unnamed;

public class HelpEntry {

    private final String name;
    private final String tag;
    private final String title;
    private final String description;

    public HelpEntry(String name, String tag, String title, String description) {
        this.name = name;
        this.tag = tag;
        this.title = title;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
