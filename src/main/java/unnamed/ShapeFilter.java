package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ShapeFilter {
    /**
     * Whether this object matches the given {@link BoundsQuery}
     */
    boolean matches(@NotNull BoundsQuery query);

    /**
     * This default ignores matches and passes the context's items and bounds through unchanged.
     */
    default @NotNull ShapeResult filter(@NotNull RenderContext context) {
        return new ShapeResult(
                context.getItems(), context.getBounds()
        );
    }
}
