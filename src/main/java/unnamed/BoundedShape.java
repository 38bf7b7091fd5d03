/*
 * Supplies a rectangle whose x, y, width and height come from four points resolved against a
 * transform. Both getters return one cached rectangle, recomputed only when refresh is true, so it
 * keeps its last values until some call passes refresh.
 */
package unnamed;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.NotNull;

public final class BoundedShape
    implements ShapeSource
{
  /**
   * The same object is returned by both getters, so any reference a caller keeps changes on later
   * refreshes.
   */
  private final @NotNull Rectangle2D.Float bounds = new Rectangle2D.Float();

  private final @NotNull Point2 p1;
  private final @NotNull Point2 p2;
  private final @NotNull Point2 p3;
  private final @NotNull Point2 p4;

  public BoundedShape(
      final @NotNull Point2 p1,
      final @NotNull Point2 p2,
      final @NotNull Point2 p3,
      final @NotNull Point2 p4)
  {
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
  }

  private void updateBounds(final @NotNull Transform transform)
  {
    // setRect takes x, y, width and height, so p3's x and p4's y act as width and height, not as a
    // far corner.
    bounds.setRect(
        p1.resolveX(transform),
        p2.resolveY(transform),
        p3.resolveX(transform),
        p4.resolveY(transform));
  }

  @Override
  public @NotNull Shape getShape(
      final @NotNull RenderContext context,
      final boolean refresh)
  {
    if (refresh) {
      updateBounds(context.getTransform());
    }

    return this.bounds;
  }

  @Override
  public @NotNull Rectangle2D getBounds(
      final @NotNull RenderContext context,
      final boolean refresh)
  {
    if (refresh) {
      updateBounds(context.getTransform());
    }

    return this.bounds;
  }

  @Override
  public double getLength(final @NotNull Transform transform)
  {
    // Perimeter from freshly resolved width and height, not the cached bounds; width 3 and height
    // 4 give 14.
    return 2.0F * (p3.resolveX(transform) + p4.resolveY(transform));
  }
}
