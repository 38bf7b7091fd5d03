package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A function which modifies a certain value
 * <p>This is essentially just {@link java.util.function.UnaryOperator}
 * with an @{@link NotNull} annotation</p>
 *
 * @param <T> The type that this object mutates
 */
@FunctionalInterface
public interface Mutator<T> {
    /**
     * Both the argument and the result must be non-null, unlike UnaryOperator.
     */
    @NotNull
    T mutate(@NotNull T value);
}
