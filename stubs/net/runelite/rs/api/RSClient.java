// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.rs.api;

import net.runelite.api.Client;

public interface RSClient extends Client
{
	int getRSGameState();

	// The NPCs by index; empty slots are null.
	RSNPC[] getCachedNPCs();

	int getGameCycle();

	int getPlane();

	boolean isInterpolateNpcAnimations();

	// The world map's element definitions by id; empty slots are null.
	RSWorldMapElement[] getMapElementConfigs();
}
