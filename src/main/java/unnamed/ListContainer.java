/*
 * Stores BoundsQuery children for a tree node in its own list, keeping them in the order addChild
 * receives them, duplicates included.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class ListContainer extends TreeNode<BoundsQuery> {
    private final List<@NotNull BoundsQuery> children = new ArrayList<>();

    @Override
    protected void addChild(@NotNull final BoundsQuery child) {
        this.children.add(child);
    }

    @Override
    public List<? extends @NotNull BoundsQuery> getChildren() {
        // Returns the backing list itself, so children added later also appear through earlier
        // results.
        return this.children;
    }
}
