package unnamed;

import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Container2<E> {
    /**
     * A null name is allowed; the query must be non-null.
     */
    @ApiStatus.Internal void register(@Nullable String name, @NotNull BoundsQuery query);

    List<? extends @NotNull E> getChildren();

    /**
     * Keeps only children that are instances of c, cast to T, in getChildren() order; an empty list when
     * none match.
     */
    default <T extends E> List<@NotNull T> ofType(Class<T> c) {
        return getChildren()
                .stream().filter(c::isInstance).map(c::cast).collect(Collectors.toList());
    }

}
