package unnamed;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.jetbrains.annotations.NotNull;

public final class RoundedRectShape implements ShapeSource {

  @NotNull
  private final RoundRectangle2D.Float roundRect = new RoundRectangle2D.Float();

  @NotNull
  private final Point2 corner1, corner2, corner3, corner4, corner5, corner6;

  public RoundedRectShape(@NotNull Point2 corner1,
                          @NotNull Point2 corner2,
                          @NotNull Point2 corner3,
                          @NotNull Point2 corner4,
                          @NotNull Point2 corner5,
                          @NotNull Point2 corner6) {
    this.corner1 = corner1;
    this.corner2 = corner2;
    this.corner3 = corner3;
    this.corner4 = corner4;
    this.corner5 = corner5;
    this.corner6 = corner6;
  }

  /**
   * setRoundRect takes x, y, width, height, then full arc width and height, so corner5 and corner6
   * give corner radii and are doubled: radius 3 gives arc width 6.
   */
  private void updateRoundRect(@NotNull Transform transform) {
    roundRect.setRoundRect(
            corner1.resolveX(transform),
            corner2.resolveY(transform),
            corner3.resolveX(transform),
            corner4.resolveY(transform),
            corner5.resolveX(transform)
                    * 2.0f,
            corner6.resolveY(transform)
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
    float dist1 = corner5.resolveX(transform);
    float dist2 = corner6.resolveY(transform);

    // Straight edges plus the four corner arcs, which together form a circle
    // when both radii match and an ellipse otherwise.
    double size = 2.0f * (corner3.resolveX(transform)
            - 2.0f * dist1
            + (corner4.resolveY(transform)
            - 2.0f * dist2));

    if (dist1 == dist2)
      return size + EllipseShape.circumference(dist1);
    return size + EllipseShape2.ellipsePerimeter(dist1, dist2);
  }
}
