// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.rs.api;

import net.runelite.api.Node;

public interface RSNode extends Node
{
	RSNode getNext();

	long getHash();

	RSNode getPrevious();

	/**
	 * Unlinks this node. Not every implementer overrides it, so the stand-in throws by default.
	 */
	default void remove()
	{
		throw new UnsupportedOperationException("remove");
	}

	void onUnlink();
}
