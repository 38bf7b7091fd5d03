package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the elements that hold child elements.
 */
public abstract class TreeNode<E> extends FilterNode implements Container2<E> {

    @Override
    public void register(@Nullable String name, @NotNull BoundsQuery query) {
        // The name is not used; every registered query goes to addChild.
        addChild(query);
    }

    protected abstract void addChild(@NotNull BoundsQuery child);

    /**
     * False when the element says display="none" or visibility="hidden" or "collapse".
     */
    protected boolean isVisibleIn(@NotNull Context context) {
        // Visibility is read once and checked against both hidden values; a null value leaves the
        // element visible.
        String visibility = context.getValue("visibility");
        return !"none".equals(context.getValue("display"))
                && !"hidden".equals(visibility) && !"collapse".equals(visibility);
    }
}
