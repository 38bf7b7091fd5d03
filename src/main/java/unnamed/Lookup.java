package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A node with a paint context for its children.
 */
public interface Lookup {
    @NotNull Mutator<ConfigSource> sources();
}
