package unnamed;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.NotNull;

/**
 * A source that can return a shape object. Shapes are used to describe vector
 * (non raster) graphics.
 */
public interface ShapeSource2 {

	/**
	 * If this node should be shown, or not.
	 *
	 * @return {@code true} if the node is rendered
	 */
	public default boolean isEnabled() {
		// Defaults to shown, so a source that never overrides this is always rendered.
		return true;
	}

	/**
	 * Returns a shape object at the current context, with a border.
	 *
	 * @param context the nodes context
	 * @return a shape source
	 */
	public default @NotNull Shape getShape(@NotNull RenderContext context) {
		// Delegates with border set to true, so implementors only need to supply the two-argument
		// form; both calls then agree on the bordered shape.
		return getShape(context, true);
	}

	/**
	 * Returns a shape object at the current context.
	 *
	 * @param context the nodes context
	 * @param border  whether the shape keeps a border around it
	 * @return a shape source
	 */
	public @NotNull Shape getShape(@NotNull RenderContext context, boolean border);

	/**
	 * The bounds of this node.
	 *
	 * @param context the current render context
	 * @param border  flag for the shape to keep a margin around the edge of the
	 *                shape
	 *
	 * @return a rectangle containing the bounds of the shape
	 */
	public @NotNull Rectangle2D getBounds(@NotNull RenderContext context, boolean border);

	/**
	 * If the shape source is ready.
	 *
	 * @return {@code true} if the source is ready
	 */
	public default boolean isReady() {
		// Defaults to ready, so sources with nothing to load need no override.
		return true;
	}

}
