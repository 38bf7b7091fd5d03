package unnamed;

/**
 * The predefined filter inputs: LastResult is the result of the primitive before.
 */
public enum KeyTarget implements CacheKey {
    LastResult
}
