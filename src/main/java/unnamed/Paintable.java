/*
 * Nodes that draw themselves: PaintUtil skips invisible ones and paints each on its own graphics
 * copy.
 */
package unnamed;

import java.awt.Graphics2D;

import org.jetbrains.annotations.NotNull;

/**
 * A node that draws itself.
 */
public interface Paintable {

    void paint(@NotNull RenderContext renderContext, @NotNull Graphics2D graphics);

    boolean isVisible(@NotNull RenderContext renderContext);
}
