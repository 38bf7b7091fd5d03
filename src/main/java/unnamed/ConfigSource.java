package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * An element's paint: fill, stroke and opacity. Applied to the inherited paint, the element's own
 * fill and stroke win where it sets them, and the opacities multiply.
 */
public final class ConfigSource implements Mutator<ConfigSource> {

    final String fill;
    final String stroke;
    final float opacity;

    private ConfigSource(String fill, String stroke, float opacity) {
        this.fill = fill;
        this.stroke = stroke;
        this.opacity = opacity;
    }

    static ConfigSource create(Context context) {
        // A missing opacity means fully opaque; non-numeric text makes parseFloat throw.
        String opacity = context.getValue("opacity");
        return new ConfigSource(context.getValue("fill"), context.getValue("stroke"),
                opacity == null ? 1f : Float.parseFloat(opacity.trim()));
    }

    @Override
    public @NotNull ConfigSource mutate(@NotNull ConfigSource inherited) {
        // Opacities multiply, so 0.5 inside 0.5 ends at 0.25; a null fill or stroke falls through
        // to the inherited one.
        return new ConfigSource(fill != null ? fill : inherited.fill, stroke != null ? stroke : inherited.stroke,
                opacity * inherited.opacity);
    }
}
