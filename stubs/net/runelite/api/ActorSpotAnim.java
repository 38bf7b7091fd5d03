// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.api;

public interface ActorSpotAnim extends Node
{
	int getId();
}
