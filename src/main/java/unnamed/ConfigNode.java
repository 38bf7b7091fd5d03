/*
 * Builds four collaborators from one Context and exposes them through Node3; each accessor returns
 * the same instance stored at construction, so callers share it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ConfigNode implements Node3 {
    @NotNull private final ConfigSource source;
    @NotNull private final ConfigLoader loader;
    @NotNull private final ConfigWriter writer;
    @NotNull private final DefaultSettings defaults;

    /**
     * Private, so create is the only way to get an instance.
     */
    private ConfigNode(@NotNull ConfigSource source, @NotNull ConfigLoader loader, @NotNull ConfigWriter writer, @NotNull DefaultSettings defaults) {
        this.source = source;
        this.loader = loader;
        this.writer = writer;
        this.defaults = defaults;
    }

    @NotNull
    public static Node3 create(@NotNull Context instance) {
        // All four parts come from the same context; the writer slot is filled by Options.create.
        return new ConfigNode(ConfigSource.create(instance), ConfigLoader.create(instance), Options.create(instance), DefaultSettings.create(instance));
    }

    @Override
    public @NotNull DefaultSettings settings() {
        return defaults;
    }

    @Override
    public @NotNull Mutator<Item> mutator() {
        // The writer doubles as the Item mutator.
        return writer;
    }

    @Override
    public @NotNull Mutator<ConfigSource> sources() {
        // The source itself acts as the mutator for config sources.
        return source;
    }

    @Override
    public @NotNull ConfigLoader loader() {
        return loader;
    }
}
