// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.api;

public interface IterableHashTable<T extends Node> extends Iterable<T>
{
	T get(long hash);

	void put(T node, long hash);
}
