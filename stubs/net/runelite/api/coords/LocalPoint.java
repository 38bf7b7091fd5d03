// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.api.coords;

/**
 * A position in the loaded scene, in local units (128 per tile, a tile's centre at +64).
 */
public class LocalPoint
{
	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
