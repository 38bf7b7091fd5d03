// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.rs.api;

import net.runelite.api.IterableHashTable;

// Raw on purpose, as in the host: a node table may be handed out as an IterableHashTable of any
// node type (an actor's spot-animation table is returned as IterableHashTable<ActorSpotAnim>).
@SuppressWarnings("rawtypes")
public interface RSIterableNodeHashTable extends IterableHashTable
{
	RSNode get_2(long hash);
}
