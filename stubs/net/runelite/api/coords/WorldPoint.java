// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
// Approximation in fromLocal: the host adds the scene's base tile and takes the client's current
// plane, but the stand-in Client exposes neither, so the scene base is taken as tile 0,0 and the
// plane as 0 (the result is the tile within the scene).
package net.runelite.api.coords;

import net.runelite.api.Client;

/**
 * A tile in the world: x, y and plane.
 */
public class WorldPoint
{
	// Local units are 128 per tile.
	private static final int LOCAL_COORD_BITS = 7;

	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	/**
	 * The tile holding a local point, or null for a null point.
	 */
	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		if (local == null)
		{
			return null;
		}
		return new WorldPoint(local.getX() >> LOCAL_COORD_BITS, local.getY() >> LOCAL_COORD_BITS, 0);
	}
}
