/*
 * Node2 with two links, cache forward and pathRef backward, for splicing out of a chain.
 */
package unnamed;

public class CachedNode extends Node2 {
    public CachedNode cache;
    CachedNode pathRef;

    // Unlinks this node from its neighbours.
    public final void clearCache() {
        // A null pathRef marks an unlinked node, so repeat calls do nothing.
        if (pathRef != null) {
            ((CachedNode)pathRef).cache = cache;
            ((CachedNode)cache).pathRef = pathRef;
            cache = null;
            pathRef = null;
        }
    }
}
