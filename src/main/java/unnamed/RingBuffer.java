package unnamed;

/**
 * Base of the readers that walk a document tree: the root element is handed to setElement at
 * construction, and children are reached by index.
 */
public abstract class RingBuffer extends KeyResolverBase {

    protected RingBuffer(Object root) {
        super();
        setElement(root);
    }

    protected RingBuffer(Object root, BufferConfig config) {
        super(config);
        setElement(root);
    }

    protected abstract Object getChild(int index);

    protected abstract int capacity();

    protected abstract void setElement(Object element);
}
