package unnamed;

import org.jetbrains.annotations.MustBeInvokedByOverriders;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the document's element nodes: keeps the element's id.
 */
public abstract class FilterNode implements BoundsQuery {

    private @Nullable String id;

    @Override
    public @Nullable String id() {
        return id;
    }

    @Override
    @MustBeInvokedByOverriders
    public void build(@NotNull Context context) {
        // Overriders must call this; otherwise the id attribute is never kept and id() stays null.
        id = context.getValue("id");
    }

    /**
     * Character data between the tags; only elements that hold text keep it, the others drop it.
     */
    @Override
    public void addContent(char[] chars) {
    }
}
