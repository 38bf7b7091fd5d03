package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A node with a fill rule.
 */
public interface Sized {
    @NotNull DefaultSettings settings();
}
