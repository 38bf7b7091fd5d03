package unnamed;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Callers receive a Set, so a ShapeItem appears at most once.
 */
public interface ItemSetSource {
    /**
     * @return The {@link ShapeItem}s held by this object
     */
    @NotNull Set<ShapeItem> getItems();
}
