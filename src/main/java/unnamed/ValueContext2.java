package unnamed;

/**
 * A hierarchical stream writer as the path-tracking writer sees it: setValue opens a node, close
 * ends it, getTarget is the innermost writer.
 */
public interface ValueContext2 {

    /**
     * Every setValue needs one matching close, innermost node first.
     */
    void setValue(String name);

    void setValue(String name, Class type);

    void close();

    ValueContext2 getTarget();
}
