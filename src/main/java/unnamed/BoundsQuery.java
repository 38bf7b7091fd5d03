/*
 * Element contract: reports its tag name and optional id, builds from a Context, and accepts
 * character content.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BoundsQuery {

    @NotNull
    String tagName();

    @Nullable
    String id();

    void build(@NotNull Context context);

    void addContent(char[] chars);
}
