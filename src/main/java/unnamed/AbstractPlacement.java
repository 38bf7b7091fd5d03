/*
 * Reads x, y, width and height while building, then resolves them against the render transform to
 * give a position and a laid-out size. build must run first, because every other method reads the
 * fields it sets.
 */
package unnamed;

import java.awt.geom.Point2D;

import com.github.weisj.jsvg.geometry.size.FloatSize;

import org.jetbrains.annotations.MustBeInvokedByOverriders;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractPlacement extends BaseElement implements Sizable<BoundsQuery> {
  protected Point2 x;
  protected Point2 y;
  protected Point2 width;
  protected Point2 height;

  @Override
  @NotNull
  protected Point2D position(@NotNull Transform transform) {
    return new Point2D.Float(x.resolveX(transform), y.resolveY(transform));
  }

  @Override
  @Nullable
  protected Point2D dimension(@NotNull Transform transform) {
    return null;
  }

  @Override
  @NotNull
  public FloatSize layout(@NotNull RenderContext renderContext) {
    Transform transform = renderContext.getTransform();
    // Each length is made relative to the transform's matching extent before it is resolved along
    // its own axis.
    return new FloatSize(width.relativeTo(transform.getWidth()).resolveX(transform),
        height.relativeTo(transform.getHeight()).resolveY(transform));
  }

  @Override
  public boolean isVisible(@NotNull final RenderContext renderContext) {
    // A zero width or height hides the element, and the superclass check is then skipped.
    return !width.isZero() && !height.isZero() && super.isVisible(renderContext);
  }

  @Override
  @MustBeInvokedByOverriders
  public void build(@NotNull final Context context) {
    super.build(context);
    // A missing x or y falls back to 0, while a missing width or height takes Point2.DEFAULT_SIZE.
    x = context.readCoordinate("x", 0.0F);
    y = context.readCoordinate("y", 0.0F);
    width = context.readLength("width", Point2.DEFAULT_SIZE);
    height = context.readLength("height", Point2.DEFAULT_SIZE);
  }
}
