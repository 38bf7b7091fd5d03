package unnamed;

import com.thoughtworks.xstream.io.naming.NameCoder;

/**
 * Base of the writers that encode node names with a NameCoder; it is its own innermost writer.
 */
public abstract class ValueWrapper implements ValueContext2 {

    /**
     * The coder for node names, fixed for the writer's life.
     */
    private final NameCoder mapper;

    protected ValueWrapper(NameCoder mapper) {
        this.mapper = mapper;
    }

    public NameCoder getMapper() {
        return mapper;
    }

    /**
     * This writer wraps no other, so it is its own innermost target.
     */
    public ValueContext2 getTarget() {
        return this;
    }
}
