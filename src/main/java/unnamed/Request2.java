package unnamed;

/**
 * What a {@link Handler2.Rule} is applied to.
 */
public interface Request2 {
}
