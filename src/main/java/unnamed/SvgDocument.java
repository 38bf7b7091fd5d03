/*
 * Models the svg element, which can be the document root or nested inside another element. During
 * build it records whether it has a parent, and that flag then selects its dimension, its default
 * overflow and whether it is nested. Because topLevel stays false until build runs, dimension and
 * defaultOverflow give the nested answers if called earlier. computeTopLevelSize turns the
 * element's width and height into a concrete size for a given viewport.
 */
package unnamed;

import java.awt.geom.Point2D;

import org.jetbrains.annotations.NotNull;

import com.github.weisj.jsvg.attributes.Overflow;
import com.github.weisj.jsvg.geometry.size.FloatSize;
import com.github.weisj.jsvg.nodes.Anchor;
import com.github.weisj.jsvg.nodes.ClipPath;
import com.github.weisj.jsvg.nodes.Image;
import com.github.weisj.jsvg.nodes.Marker;
import com.github.weisj.jsvg.nodes.Mask;
import com.github.weisj.jsvg.nodes.Pattern;
import com.github.weisj.jsvg.nodes.Style;
import com.github.weisj.jsvg.nodes.View;
import com.github.weisj.jsvg.nodes.filter.Filter;
import com.github.weisj.jsvg.nodes.prototype.spec.Category;
import com.github.weisj.jsvg.nodes.prototype.spec.ElementCategories;
import com.github.weisj.jsvg.nodes.text.Text;

@ElementCategories(value = {Category.Container, Category.Structural})
@SubElements(categories = {Category.Animation, Category.Descriptive, Category.Shape, Category.Structural, Category.Gradient},
        elements = {Anchor.class, ClipPath.class, Filter.class, Image.class, Marker.class, Mask.class, Pattern.class,
                Style.class, Text.class, View.class}
)
public final class SvgDocument extends AbstractPlacement {
    public static final String TAG = "svg";

    @NotNull
    private static final Point2 CENTER = SizeUnit.PERCENTAGE.of(50.0F);
    // These are fallback extents used by computeTopLevelSize only when no viewBox is set.
    private static final float DEFAULT_WIDTH = 300;
    private static final float DEFAULT_HEIGHT = 150;

    private boolean topLevel;

    @NotNull
    @Override
    public String tagName() {
        return TAG;
    }

    public boolean isTopLevel() {
        return topLevel;
    }

    // This is the exact inverse of isTopLevel, so any element with a parent counts as nested.
    @Override
    public boolean isNested() {
        return !isTopLevel();
    }

    @Override
    public void build(@NotNull Context context) {
        // an element without a parent is the document root
        topLevel = context.parent() == null;
        super.build(context);
    }

    @NotNull
    @Override
    public Point2D dimension(@NotNull Transform transform) {
        return topLevel
                ? new Point2D.Float(CENTER.resolveX(transform), CENTER.resolveY(transform))
                : super.dimension(transform);
    }

    @NotNull
    @Override
    protected Overflow defaultOverflow() {
        // A root svg lets content show past its bounds, while a nested one clips it by default.
        return topLevel ? Overflow.Visible : Overflow.Hidden;
    }

    @NotNull
    public FloatSize computeTopLevelSize(float width, float height) {
        Transform transform = Transform.create(new FloatSize(100, 100), width, height);

        // Each length is made relative to the viewBox extent on its axis, or to 300 by 150 without
        // one, then resolved through the transform built above.
        return new FloatSize(
                this.width.relativeTo(viewBox != null ? viewBox.width : DEFAULT_WIDTH)
                        .resolveX(transform),
                this.height.relativeTo(viewBox != null ? viewBox.height : DEFAULT_HEIGHT)
                        .resolveY(transform));
    }

}
