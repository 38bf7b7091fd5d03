/*
 * Describes an element that exposes origin, position, scale and pivot points and lays itself out
 * against either a view geometry or render settings.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface LayoutSource {

    @NotNull Point2 getOrigin();

    @NotNull Point2 getPosition();

    @NotNull Point2 getScale();

    @NotNull Point2 getPivot();

    /**
     * Returns true by default, so implementers override it only to report an invalid state.
     */
    default boolean isValid() {
        return true;
    }

    void layout(
            @NotNull RenderContext context,
            @NotNull ViewGeometry geometry
    );

    void layout(
            @NotNull RenderContext context,
            @NotNull RenderSettings2 settings
    );

}
