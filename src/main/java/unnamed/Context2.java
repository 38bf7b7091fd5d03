package unnamed;

/**
 * What a {@link Handler2} handles.
 */
public interface Context2 {
}
