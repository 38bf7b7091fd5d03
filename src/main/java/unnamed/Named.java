package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A node with a font specification for its children.
 */
public interface Named {
    /**
     * Never null; children take their items through this mutator.
     */
    @NotNull Mutator<Item> mutator();
}
