package unnamed;

/**
 * What a {@link Resolver} resolved to; the tree uses it as a type only.
 */
public interface Result {
}
