// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.rs.api;

public interface RSSpritePixels
{
	// RGB pixels, row by row; 0 is see-through.
	int[] getPixels();

	int getWidth();

	int getHeight();
}
