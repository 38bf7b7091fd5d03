package unnamed;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.MustBeInvokedByOverriders;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.github.weisj.jsvg.attributes.Overflow;
import com.github.weisj.jsvg.geometry.size.FloatSize;

/**
 * Base of the elements that open a view of their own: they have a position, a size, a viewBox and
 * an overflow rule.
 */
public abstract class BaseElement extends ContainerNode {

    protected @Nullable Rectangle2D.Float viewBox;
    protected Overflow overflow;

    protected abstract @NotNull Point2D position(@NotNull Transform transform);

    protected abstract @Nullable Point2D dimension(@NotNull Transform transform);

    public abstract @NotNull FloatSize layout(@NotNull RenderContext renderContext);

    protected abstract @NotNull Overflow defaultOverflow();

    public abstract boolean isNested();

    /**
     * Reads viewBox ("x y width height") and overflow; a viewBox with fewer than four numbers is
     * ignored.
     */
    @Override
    @MustBeInvokedByOverriders
    public void build(@NotNull Context context) {
        // The base build runs first; every override must call this method as well.
        super.build(context);
        String box = context.getValue("viewBox");
        // Splits on whitespace and commas, so "0 0 10 10" and "0,0,10,10" both work; a missing
        // attribute gives no parts.
        String[] parts = box == null ? new String[0] : box.trim().split("[\\s,]+");
        // Numbers after the fourth are ignored; a value that is not a number throws
        // NumberFormatException.
        viewBox = parts.length < 4 ? null : new Rectangle2D.Float(Float.parseFloat(parts[0]),
                Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
        // The default is set first, so a missing or unknown overflow keeps it.
        overflow = defaultOverflow();
        for (Overflow o : Overflow.values()) {
            // Matches the constant name in any case; equalsIgnoreCase is false for null, so a
            // missing value leaves the default.
            if (o.name().equalsIgnoreCase(context.getValue("overflow"))) overflow = o;
        }
    }
}
