package unnamed;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.MustBeInvokedByOverriders;
import org.jetbrains.annotations.NotNull;

/**
 * Keeps its own child list and caches visibility, layout and cursor from the context once, so they
 * reflect that context until build runs again.
 */
public abstract class ContainerNode extends TreeNode<BoundsQuery>
    implements Layout2.Provider, Paintable, Node3.Cursor {
    private final List<@NotNull BoundsQuery> children = new ArrayList<>();
    private boolean isVisible;
    private Layout2 layout;
    private Node3 cursor;

    /**
     * Overrides must call this, since the getters, next and isVisible read fields only set here.
     */
    @Override
    @MustBeInvokedByOverriders
    public void build(@NotNull final Context context) {
        super.build(context);
        this.isVisible = isVisibleIn(context);
        this.layout = Layouts.forContext(context);
        this.cursor = ConfigNode.create(context);
    }

    @Override
    @NotNull
    public Layout2 getLayout() {
        return this.layout;
    }

    @Override
    @NotNull
    public Node3 next() {
        return this.cursor;
    }

    /**
     * Children are kept in insertion order, and paint draws them in that order.
     */
    @Override
    protected void addChild(@NotNull BoundsQuery child) {
        this.children.add(child);
    }

    /**
     * Returns the live list, so changes made through it are seen by paint.
     */
    @Override
    public List<? extends @NotNull BoundsQuery> getChildren() {
        return this.children;
    }

    @Override
    public void paint(@NotNull final RenderContext renderContext, @NotNull final Graphics2D graphics) {
        for (final BoundsQuery child : this.getChildren()) {
            PaintUtil.paintChild(child, renderContext, graphics);
        }
    }

    /**
     * The render context is ignored; visibility is the value cached in build.
     */
    @Override
    public boolean isVisible(@NotNull final RenderContext renderContext) {
        return this.isVisible;
    }
}
