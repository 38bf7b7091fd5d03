// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.api;

import java.awt.Dimension;

public interface Client
{
	boolean isStretchedEnabled();

	Dimension getStretchedDimensions();

	boolean isUnlockedFps();

	long getUnlockedFpsTarget();

	// The scene camera: its local x and y, its height (z; above the ground is negative), its
	// pitch in 2048ths of a turn (it looks down) and its yaw (0 looks north, 512 east).
	int getCameraX();

	int getCameraY();

	int getCameraZ();

	int getCameraPitch();

	int getCameraYaw();
}
