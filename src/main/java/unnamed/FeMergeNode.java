package unnamed;

import org.jetbrains.annotations.NotNull;

@NodeOptions(mode = NodeMode.None)
@NodeKinds(value = {
        NodeGroup.class,
        NodeCategory.class
})
public final class FeMergeNode extends FilterNode {

    public static final String nodeName = "feMergeNode";

    // Set only by attach, so getCacheKey returns null until attach has run despite its NotNull
    // mark.
    private FilterInput cacheKey;

    @Override
    @NotNull
    public String getNodeName() {
        return FeMergeNode.nodeName;
    }

    @NotNull
    public FilterInput getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public void attach(@NotNull NodeAttributes source) {
        super.attach(source);
        // resolves the "in" attribute, defaulting to the last result
        this.cacheKey = source.getInput("in", InputSource.LastResult);
    }
}
