package unnamed;

public class IndexedNode implements Cloneable, Indexed2 {
	private final Node4 node;
	private final int index;

	public IndexedNode(final Node4 n, final int index) {
		node = n;
		this.index = index;
	}
	public static Indexed2 fromString(final String name) {
		// Builds a node for the name with index 0 for both the node and the wrapper.
		return new IndexedNode(new PlatformBase(name, PlatformBase.lookup(name), 0), 0);
	}

	@Override
	public Object clone() {
		try {
			// Shallow copy: the clone shares the same node reference.
			return super.clone();
		} catch (final CloneNotSupportedException e) {
			// Wraps the checked exception so callers need not handle it.
			throw new CloneFailure(e);
		}
	}
	
	@Override
	public Node4 getNode() {
		return node;
	}
	
	@Override
	public int getIndex() {
		return index;
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName()+"["+ node+ ", idx "+ index+"]";
	}
}
