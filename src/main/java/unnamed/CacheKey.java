package unnamed;

/**
 * Names a filter result that later primitives read.
 */
public interface CacheKey {

    /**
     * A result named in the document.
     */
    record Named(String name) implements CacheKey {
    }
}
