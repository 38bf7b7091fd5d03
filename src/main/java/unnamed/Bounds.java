/*
 * Holds a mutable integer rectangle in public x, y, width and height fields. Both constructors set
 * it through setLocation and setSize, and the two-argument form places it at the origin.
 */
package unnamed;

import net.runelite.rs.api.RSBounds;

public class Bounds implements RSBounds {
	public int x, y;
	public int width, height;

	public Bounds(int x, int y, int width, int height) {
		this.setLocation(x, y);
		this.setSize(width, height);
	}

	public Bounds(int width, int height) {
		this(0, 0, width, height);
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return null;
	}
}
