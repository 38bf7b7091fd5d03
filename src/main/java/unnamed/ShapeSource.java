package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A shape source that can also measure the length of its outline.
 */
public interface ShapeSource extends ShapeSource2 {

    /**
     * The outline's length, measured under the given transform.
     */
    double getLength(@NotNull Transform transform);

    /**
     * Whether the source draws nothing; sources draw something unless they say otherwise.
     */
    default boolean isEmpty() {
        return false;
    }
}
