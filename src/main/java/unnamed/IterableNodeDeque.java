package unnamed;

import net.runelite.rs.api.RSIterableNodeDeque;

/**
 * A circular list of nodes headed by a sentinel, walked with {@link #first()} and {@link #next()}.
 */
public class IterableNodeDeque implements RSIterableNodeDeque
{
	/**
	 * An empty list is the sentinel linked to itself. next never returns the sentinel.
	 */
	final Node2 sentinel = new Node2();
	Node2 current;

	public IterableNodeDeque()
	{
		sentinel.previous = sentinel;
		sentinel.next = sentinel;
	}

	public void addLast(Node2 node)
	{
		insertBefore(node, sentinel);
	}

	/**
	 * Links the node in just before {@code before}, unlinking it first from any list it is in.
	 */
	public static void insertBefore(Node2 node, Node2 before)
	{
		// A node with a null previous counts as unlinked.
		if (node.previous != null)
		{
			node.remove();
		}
		node.previous = before.previous;
		node.next = before;
		node.previous.next = node;
		node.next.previous = node;
	}

	public Node2 first()
	{
		current = sentinel.next;
		return next();
	}

	public Node2 next()
	{
		// After the sentinel is reached, current is null. Call first again before the next walk.
		Node2 node = current;
		if (node == sentinel)
		{
			current = null;
			return null;
		}
		current = node.next;
		return node;
	}
}
