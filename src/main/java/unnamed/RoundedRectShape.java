package unnamed;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.jetbrains.annotations.NotNull;

public final class RoundedRectShape implements ShapeSource {

  @NotNull
  private final RoundRectangle2D.Float roundRect = new RoundRectangle2D.Float();

  @NotNull
  private final Point2 x, y, width, height, radiusX, radiusY;

  public RoundedRectShape(@NotNull Point2 x,
                          @NotNull Point2 y,
                          @NotNull Point2 width,
                          @NotNull Point2 height,
                          @NotNull Point2 radiusX,
                          @NotNull Point2 radiusY) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.radiusX = radiusX;
    this.radiusY = radiusY;
  }

  /**
   * setRoundRect takes x, y, width, height, then full arc width and height, so radiusX and radiusY
   * give corner radii and are doubled: radius 3 gives arc width 6.
   */
  private void updateRoundRect(@NotNull Transform transform) {
    roundRect.setRoundRect(
            x.resolveX(transform),
            y.resolveY(transform),
            width.resolveX(transform),
            height.resolveY(transform),
            radiusX.resolveX(transform)
                    * 2.0f,
            radiusY.resolveY(transform)
                    * 2.0f
    );
  }

  @Override
  @NotNull
  public Shape getShape(@NotNull RenderContext renderContext, boolean transform) {
    // With transform false the shape is not recomputed and keeps whatever geometry the last
    // transforming call set.
    if (transform) updateRoundRect(renderContext.getTransform());
    // The same mutable instance is returned on every call, so a caller holding it sees it change
    // on the next transforming call.
    return roundRect;
  }

  @Override
  @NotNull
  public Rectangle2D getBounds(@NotNull RenderContext renderContext, boolean transform) {
    if (transform) updateRoundRect(renderContext.getTransform());
    return roundRect.getBounds2D();
  }

  @Override
  public double getLength(@NotNull Transform transform) {
    // Each straight edge loses two radii to its corners, so with width 10 and radius 2 the
    // horizontal edge is 6.
    float dist1 = radiusX.resolveX(transform);
    float dist2 = radiusY.resolveY(transform);

    // Straight edges plus the four corner arcs, which together form a circle
    // when both radii match and an ellipse otherwise.
    double size = 2.0f * (width.resolveX(transform)
            - 2.0f * dist1
            + (height.resolveY(transform)
            - 2.0f * dist2));

    if (dist1 == dist2)
      return size + EllipseShape.circumference(dist1);
    return size + EllipseShape2.ellipsePerimeter(dist1, dist2);
  }
}
