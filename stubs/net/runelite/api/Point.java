// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.api;

/**
 * A point on the canvas, in pixels.
 */
public class Point
{
	private final int x;
	private final int y;

	public Point(int x, int y)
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
