// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
//
// Approximation: the host projects scene positions through the game camera (position, pitch,
// yaw, zoom, viewport) and the scene's tile heights, all read from the client. The stand-in
// Client exposes none of that, so this class uses a fixed camera instead:
// - terrain is flat: every tile height is 0;
// - the scene is seen straight from above, north up, at 32 local units (a quarter tile) per
//   pixel, with the scene's north-west corner at canvas 0,0; a height (negative is up, as in the
//   scene) moves the point up the canvas at the same scale;
// - the minimap is north up, 4 pixels per tile, centred on the middle of the scene and drawn
//   around MINIMAP_CENTER_X/Y; points 20 tiles or more from the centre are off the minimap.
package net.runelite.api;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	private static final int LOCAL_TILE_SIZE = 128;
	private static final int SCENE_SIZE = 104;
	private static final int SCENE_LOCAL_SIZE = SCENE_SIZE * LOCAL_TILE_SIZE;
	private static final int LOCAL_UNITS_PER_PIXEL = 32;
	private static final int MINIMAP_CENTER_X = 643;
	private static final int MINIMAP_CENTER_Y = 83;
	// Squared minimap radius in pixels (80 pixels = 20 tiles).
	private static final int MINIMAP_MAX_DISTANCE_SQ = 6400;

	private Perspective()
	{
	}

	/**
	 * The ground height at a local point on a plane. Flat terrain: always 0.
	 */
	public static int getTileHeight(Client client, LocalPoint point, int plane)
	{
		return 0;
	}

	/**
	 * The outline on the canvas of a size-by-size tile area centred on the local point, or null
	 * for a null point.
	 */
	public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint localLocation, int size)
	{
		if (localLocation == null)
		{
			return null;
		}
		int half = size * LOCAL_TILE_SIZE / 2;
		int swX = localLocation.getX() - half;
		int swY = localLocation.getY() - half;
		int neX = localLocation.getX() + half;
		int neY = localLocation.getY() + half;

		Polygon poly = new Polygon();
		poly.addPoint(canvasX(swX), canvasY(swY, 0)); // south-west
		poly.addPoint(canvasX(neX), canvasY(swY, 0)); // south-east
		poly.addPoint(canvasX(neX), canvasY(neY, 0)); // north-east
		poly.addPoint(canvasX(swX), canvasY(neY, 0)); // north-west
		return poly;
	}

	/**
	 * Where to draw text so it is centred horizontally over the local point raised by zOffset,
	 * with the baseline at that height; null for a null point or text.
	 */
	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint localLocation, String text, int zOffset)
	{
		if (localLocation == null || text == null)
		{
			return null;
		}
		int x = canvasX(localLocation.getX());
		int y = canvasY(localLocation.getY(), -zOffset);
		FontMetrics fm = graphics.getFontMetrics();
		Rectangle2D bounds = fm.getStringBounds(text, graphics);
		return new Point(x - (int) (bounds.getWidth() / 2), y);
	}

	/**
	 * Where to draw an image so it is centred on the local point raised by zOffset; null for a
	 * null point or image.
	 */
	public static Point getCanvasImageLocation(Client client, LocalPoint localLocation, BufferedImage image, int zOffset)
	{
		if (localLocation == null || image == null)
		{
			return null;
		}
		int x = canvasX(localLocation.getX());
		int y = canvasY(localLocation.getY(), -zOffset);
		return new Point(x - image.getWidth() / 2, y - image.getHeight() / 2);
	}

	/**
	 * The local point's position on the minimap, or null when it is off the minimap.
	 */
	public static Point localToMinimap(Client client, LocalPoint point)
	{
		if (point == null)
		{
			return null;
		}
		int centre = SCENE_LOCAL_SIZE / 2;
		int dx = point.getX() / LOCAL_UNITS_PER_PIXEL - centre / LOCAL_UNITS_PER_PIXEL;
		int dy = point.getY() / LOCAL_UNITS_PER_PIXEL - centre / LOCAL_UNITS_PER_PIXEL;
		if (dx * dx + dy * dy >= MINIMAP_MAX_DISTANCE_SQ)
		{
			return null;
		}
		return new Point(MINIMAP_CENTER_X + dx, MINIMAP_CENTER_Y - dy);
	}

	private static int canvasX(int localX)
	{
		return localX / LOCAL_UNITS_PER_PIXEL;
	}

	// North is up, so a larger local y is higher on the canvas; a negative height raises the point.
	private static int canvasY(int localY, int height)
	{
		return (SCENE_LOCAL_SIZE - localY + height) / LOCAL_UNITS_PER_PIXEL;
	}
}
