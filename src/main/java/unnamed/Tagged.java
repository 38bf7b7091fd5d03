package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A node with text-layout settings for its children.
 */
public interface Tagged {
    /**
     * Annotated not null, so callers need no null check.
     */
    @NotNull ConfigLoader loader();
}
