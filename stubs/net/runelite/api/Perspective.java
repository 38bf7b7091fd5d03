// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
//
// Approximation: the host projects scene positions through the game camera (position, pitch,
// yaw, zoom, viewport) and the scene's tile heights, all read from the client. The stand-in
// Client exposes the camera's position, pitch and yaw only, so:
// - terrain is flat: every tile height is 0;
// - the projection takes the client's fixed zoom (512) and the fixed layout's
//   viewport (4, 4 to 516, 338 on the canvas, centre 260, 171); a height (negative is up, as in the
//   scene) raises the point;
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
	private static final int ZOOM = 512;
	private static final int VIEW_CENTER_X = 260;
	private static final int VIEW_CENTER_Y = 171;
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

		Point[] corners = {toCanvas(client, swX, swY, 0), toCanvas(client, neX, swY, 0), toCanvas(client, neX, neY, 0),
			toCanvas(client, swX, neY, 0)}; // south-west, south-east, north-east, north-west
		Polygon poly = new Polygon();
		for (Point corner : corners)
		{
			if (corner == null)
			{
				return null;
			}
			poly.addPoint(corner.getX(), corner.getY());
		}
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
		Point point = toCanvas(client, localLocation.getX(), localLocation.getY(), -zOffset);
		if (point == null)
		{
			return null;
		}
		FontMetrics fm = graphics.getFontMetrics();
		Rectangle2D bounds = fm.getStringBounds(text, graphics);
		return new Point(point.getX() - (int) (bounds.getWidth() / 2), point.getY());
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
		Point point = toCanvas(client, localLocation.getX(), localLocation.getY(), -zOffset);
		return point == null ? null : new Point(point.getX() - image.getWidth() / 2, point.getY() - image.getHeight() / 2);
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

	// The point at local x, y and height as the camera sees it; null behind the camera.
	private static Point toCanvas(Client client, int x, int y, int height)
	{
		double pitch = client.getCameraPitch() * Math.PI / 1024, yaw = client.getCameraYaw() * Math.PI / 1024;
		double dx = x - client.getCameraX(), dy = height - client.getCameraZ(), dz = y - client.getCameraY();
		double nx = dx * Math.cos(yaw) - dz * Math.sin(yaw);
		dz = dz * Math.cos(yaw) + dx * Math.sin(yaw);
		double ny = dy * Math.cos(pitch) - dz * Math.sin(pitch);
		double nz = dy * Math.sin(pitch) + dz * Math.cos(pitch);
		if (nz < 1)
		{
			return null;
		}
		return new Point((int) Math.round(VIEW_CENTER_X + nx * ZOOM / nz), (int) Math.round(VIEW_CENTER_Y + ny * ZOOM / nz));
	}
}
