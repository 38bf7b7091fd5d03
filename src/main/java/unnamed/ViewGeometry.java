/*
 * Bundles a draw target with bounds and viewport rectangles and a per-instance reference map, and
 * draws layouts by handing their four points to the target.
 */
package unnamed;

import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.NotNull;

public final class ViewGeometry {

    /**
     * Created empty with each instance; getMap returns this same object to every caller.
     */
    @NotNull
    private final ReferenceMap<Rectangle2D> map = new ReferenceMap<>();

    @NotNull
    private final DrawTarget target;

    @NotNull
    private final Rectangle2D bounds;

    @NotNull
    private final Rectangle2D viewport;

    public ViewGeometry(
            @NotNull DrawTarget target,
            @NotNull Rectangle2D bounds,
            @NotNull Rectangle2D viewport
    ) {
        this.target = target;
        this.bounds = bounds;
        this.viewport = viewport;
    }

    @NotNull
    public DrawTarget getTarget() {
        return this.target;
    }

    @NotNull
    public Rectangle2D getBounds() {
        return this.bounds;
    }

    @NotNull
    public Rectangle2D draw(
            @NotNull Transform matrix,
            @NotNull LayoutSource layout
    ) {
        // Passes the stored bounds, not the viewport, then position, origin, scale and pivot in
        // that order, returning the target's rectangle unchanged.
        return target.render(
                matrix,
                bounds,
                layout.getPosition(),
                layout.getOrigin(),
                layout.getScale(),
                layout.getPivot()
        );
    }

    @NotNull
    public ReferenceMap<Rectangle2D> getMap() {
        return this.map;
    }

    @NotNull
    public Rectangle2D getViewport() {
        return this.viewport;
    }

}
