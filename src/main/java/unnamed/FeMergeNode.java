package unnamed;

import org.jetbrains.annotations.NotNull;

import com.github.weisj.jsvg.nodes.animation.Animate;
import com.github.weisj.jsvg.nodes.animation.Set;
import com.github.weisj.jsvg.nodes.prototype.spec.Category;
import com.github.weisj.jsvg.nodes.prototype.spec.ElementCategories;

@ElementCategories(Category.None)
@SubElements(elements = {
        Animate.class,
        Set.class
})
public final class FeMergeNode extends FilterNode {

    public static final String nodeName = "feMergeNode";

    // Set only by build, so getCacheKey returns null until build has run despite its NotNull
    // mark.
    private CacheKey cacheKey;

    @Override
    @NotNull
    public String tagName() {
        return FeMergeNode.nodeName;
    }

    @NotNull
    public CacheKey getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public void build(@NotNull Context source) {
        super.build(source);
        // resolves the "in" attribute, defaulting to the last result
        this.cacheKey = source.declareKey("in", KeyTarget.LastResult);
    }
}
