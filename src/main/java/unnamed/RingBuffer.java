package unnamed;

/**
 * Base of the readers that walk a document tree: the root element is handed to
 * reassignCurrentElement at construction, and children are reached by index.
 */
public abstract class RingBuffer extends KeyResolverBase {

    protected RingBuffer(Object root) {
        super();
        reassignCurrentElement(root);
    }

    protected RingBuffer(Object root, BufferConfig config) {
        super(config);
        reassignCurrentElement(root);
    }

    protected abstract Object getChild(int index);

    protected abstract int getChildCount();

    protected abstract void reassignCurrentElement(Object element);
}
