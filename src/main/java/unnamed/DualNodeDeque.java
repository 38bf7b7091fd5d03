package unnamed;

/**
 * A circular list of dual-linked nodes headed by {@link #sentinel}: the head is
 * {@code sentinel.nextDual}, the tail {@code sentinel.previousDual}.
 */
public class DualNodeDeque
{
	public final DualNode sentinel = new DualNode();

	public DualNodeDeque()
	{
		// An empty list is the sentinel linked to itself, so linking never meets a null.
		sentinel.previousDual = sentinel;
		sentinel.nextDual = sentinel;
	}

	/**
	 * Adds the node at the tail, unlinking it first from any list it is in.
	 */
	public void add(DualNode node)
	{
		// Unlinking first keeps a node from sitting in two lists at once.
		node.removeDual();
		node.previousDual = sentinel.previousDual;
		node.nextDual = sentinel;
		// Here node.previousDual is the old tail, so this links the old tail forward to node.
		node.previousDual.nextDual = node;
		sentinel.previousDual = node;
	}

	/**
	 * Adds the node at the head, unlinking it first from any list it is in.
	 */
	public void addFirst(DualNode node)
	{
		node.removeDual();
		node.nextDual = sentinel.nextDual;
		node.previousDual = sentinel;
		// Here node.nextDual is the old head, so this links the old head back to node.
		node.nextDual.previousDual = node;
		sentinel.nextDual = node;
	}

	/**
	 * The head, left in the list; null when empty.
	 */
	public DualNode first()
	{
		DualNode node = sentinel.nextDual;
		// Never returns the sentinel itself; an empty list gives null.
		return node == sentinel ? null : node;
	}

	/**
	 * Takes the tail out of the list; null when empty.
	 */
	public DualNode removeLast()
	{
		DualNode node = sentinel.previousDual;
		if (node == sentinel)
		{
			return null;
		}
		node.removeDual();
		return node;
	}
}
