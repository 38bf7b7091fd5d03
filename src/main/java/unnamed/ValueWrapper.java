package unnamed;

/**
 * Base of the writers that encode node names with a BufferConfig; it is its own innermost writer.
 */
public abstract class ValueWrapper implements ValueContext2 {

    private final BufferConfig mapper;

    protected ValueWrapper(BufferConfig mapper) {
        this.mapper = mapper;
    }

    public BufferConfig getMapper() {
        return mapper;
    }

    public ValueContext2 getTarget() {
        return this;
    }
}
