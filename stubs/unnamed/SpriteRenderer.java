// Stand-in for the client's 3D renderer (the client's renderer is not in the tree): it draws a
// model's triangles, one colour each, with a depth test into Canvas2's current target: an item
// icon (drawModel) or a model in the scene seen by the scene camera (drawSceneModel).
package unnamed;

import java.util.Arrays;

public final class SpriteRenderer
{
	public static SpriteReader textures;
	static final int[] SINE = new int[2048];
	static final int[] COSINE = new int[2048];
	static int drawDistance = Integer.MAX_VALUE;
	/**
	 * RGB by HSL colour (hue 6 bits, saturation 3, lightness 7).
	 */
	static final int[] palette = new int[65536];
	private static float[] depth;
	private static int centerX;
	private static int centerY;

	private SpriteRenderer()
	{
	}

	/**
	 * Fills the palette rows {@code first} to {@code last} (a row is one hue and saturation, 128
	 * lightness steps), each channel raised to {@code brightness}.
	 */
	public static void setBrightness(double brightness, int first, int last)
	{
		for (int hsl = first * 128; hsl < last * 128; hsl++)
		{
			double hue = (hsl >> 10 & 63) / 64.0 + 1 / 128.0;
			double saturation = (hsl >> 7 & 7) / 8.0 + 1 / 16.0;
			double lightness = (hsl & 127) / 128.0;
			double q = lightness < 0.5 ? lightness * (1 + saturation) : lightness + saturation - lightness * saturation;
			double p = 2 * lightness - q;
			int r = channel(p, q, hue + 1 / 3.0, brightness);
			int g = channel(p, q, hue, brightness);
			int b = channel(p, q, hue - 1 / 3.0, brightness);
			int rgb = r << 16 | g << 8 | b;
			// 0 is a see-through pixel, so black is drawn as 1.
			palette[hsl] = rgb == 0 ? 1 : rgb;
		}
	}

	private static int channel(double p, double q, double t, double brightness)
	{
		t = t < 0 ? t + 1 : t > 1 ? t - 1 : t;
		double c = 6 * t < 1 ? p + (q - p) * 6 * t : 2 * t < 1 ? q : 3 * t < 2 ? p + (q - p) * (2 / 3.0 - t) * 6 : p;
		return Math.min(255, (int) (Math.pow(c, brightness) * 256));
	}

	/**
	 * Centres the view on Canvas2's clip and clears the depth buffer.
	 */
	public static void prepare()
	{
		centerX = (Canvas2.clipMinX + Canvas2.clipMaxX) / 2;
		centerY = (Canvas2.clipMinY + Canvas2.clipMaxY) / 2;
		depth = new float[Canvas2.width * Canvas2.height];
		Arrays.fill(depth, Float.MAX_VALUE);
	}

	/**
	 * Draws the model turned by {@code yaw} (about the vertical axis) then {@code pitch} (angles in
	 * 2048ths of a turn), moved by the offsets, {@code zoom} units in front of the camera; the
	 * model's vertical middle is at the view's centre.
	 */
	public static void drawModel(Model model, int pitch, int yaw, int zoom, int offsetX, int offsetY)
	{
		int count = model.vertexCount;
		int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
		for (int i = 0; i < count; i++)
		{
			minY = Math.min(minY, model.verticesY[i]);
			maxY = Math.max(maxY, model.verticesY[i]);
		}
		int middle = (minY + maxY) / 2;
		float[] sx = new float[count], sy = new float[count], sz = new float[count];
		int sinYaw = SINE[yaw & 2047], cosYaw = COSINE[yaw & 2047], sinPitch = SINE[pitch & 2047], cosPitch = COSINE[pitch & 2047];
		for (int i = 0; i < count; i++)
		{
			long x = model.verticesX[i], y = model.verticesY[i] - middle, z = model.verticesZ[i];
			long nx = x * cosYaw + z * sinYaw >> 16;
			z = z * cosYaw - x * sinYaw >> 16;
			long ny = y * cosPitch - z * sinPitch >> 16;
			z = (y * sinPitch + z * cosPitch >> 16) + zoom;
			sz[i] = z;
			sx[i] = centerX + (nx + offsetX) * 512f / z;
			sy[i] = centerY + (ny + offsetY) * 512f / z;
		}
		drawFaces(model, sx, sy, sz);
	}

	/**
	 * The scene camera: its position (x east, y down, z north, in local units; up is negative y),
	 * its yaw (2048ths of a turn, 0 looking north, 512 east) and its pitch (looking down).
	 */
	public static int cameraX;
	public static int cameraY;
	public static int cameraZ;
	public static int cameraPitch;
	public static int cameraYaw;

	/**
	 * Where the scene point (x, y, z) falls on the view: its x and y and its depth; null when it
	 * is behind the camera.
	 */
	public static float[] project(int x, int y, int z)
	{
		long dx = x - cameraX, dy = y - cameraY, dz = z - cameraZ;
		int sinYaw = SINE[cameraYaw & 2047], cosYaw = COSINE[cameraYaw & 2047];
		long nx = dx * cosYaw - dz * sinYaw >> 16;
		dz = dz * cosYaw + dx * sinYaw >> 16;
		int sin = SINE[cameraPitch & 2047], cos = COSINE[cameraPitch & 2047];
		long ny = dy * cos - dz * sin >> 16;
		long nz = dy * sin + dz * cos >> 16;
		return nz < 1 ? null : new float[]{centerX + nx * 512f / nz, centerY + ny * 512f / nz, nz};
	}

	/**
	 * Draws the model turned by {@code yaw} about its vertical axis with its origin at the scene
	 * point (x, y, z), as the scene camera sees it.
	 */
	public static void drawSceneModel(Model model, int yaw, int x, int y, int z)
	{
		int count = model.vertexCount;
		float[] sx = new float[count], sy = new float[count], sz = new float[count];
		int sin = SINE[yaw & 2047], cos = COSINE[yaw & 2047];
		for (int i = 0; i < count; i++)
		{
			float[] point = project(x + (model.verticesX[i] * cos + model.verticesZ[i] * sin >> 16), y + model.verticesY[i],
				z + (model.verticesZ[i] * cos - model.verticesX[i] * sin >> 16));
			sz[i] = point == null ? 0 : point[2];
			sx[i] = point == null ? 0 : point[0];
			sy[i] = point == null ? 0 : point[1];
		}
		drawFaces(model, sx, sy, sz);
	}

	private static void drawFaces(Model model, float[] sx, float[] sy, float[] sz)
	{
		for (int f = 0; f < model.faceCount; f++)
		{
			int a = model.faceA[f], b = model.faceB[f], c = model.faceC[f];
			if (sz[a] < 1 || sz[b] < 1 || sz[c] < 1 || (sz[a] + sz[b] + sz[c]) / 3 > drawDistance)
			{
				continue;
			}
			fillTriangle(sx[a], sy[a], sz[a], sx[b], sy[b], sz[b], sx[c], sy[c], sz[c], faceColour(model, f));
		}
	}

	private static int faceColour(Model model, int f)
	{
		boolean textured = model.faceTextures != null && model.faceTextures[f] != -1;
		if (model.shadeA == null)
		{
			return textured && textures != null ? textures.averageColor(model.faceTextures[f]) : palette[model.faceColors[f] & 0xffff];
		}
		if (textured)
		{
			int rgb = textures == null ? 0x808080 : textures.averageColor(model.faceTextures[f]);
			int intensity = (model.shadeA[f] + model.shadeB[f] + model.shadeC[f]) / 3;
			int r = Math.min(255, (rgb >> 16 & 0xff) * intensity >> 7), g = Math.min(255, (rgb >> 8 & 0xff) * intensity >> 7);
			int bl = Math.min(255, (rgb & 0xff) * intensity >> 7);
			return Math.max(1, r << 16 | g << 8 | bl);
		}
		int lightness = ((model.shadeA[f] & 127) + (model.shadeB[f] & 127) + (model.shadeC[f] & 127)) / 3;
		return palette[model.shadeA[f] & ~127 & 0xffff | lightness];
	}

	private static void fillTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int rgb)
	{
		float area = (x1 - x0) * (y2 - y0) - (y1 - y0) * (x2 - x0);
		if (area == 0)
		{
			return;
		}
		int minX = Math.max(Canvas2.clipMinX, (int) Math.floor(Math.min(x0, Math.min(x1, x2))));
		int maxX = Math.min(Canvas2.clipMaxX - 1, (int) Math.ceil(Math.max(x0, Math.max(x1, x2))));
		int minY = Math.max(Canvas2.clipMinY, (int) Math.floor(Math.min(y0, Math.min(y1, y2))));
		int maxY = Math.min(Canvas2.clipMaxY - 1, (int) Math.ceil(Math.max(y0, Math.max(y1, y2))));
		for (int y = minY; y <= maxY; y++)
		{
			for (int x = minX; x <= maxX; x++)
			{
				float px = x + 0.5f, py = y + 0.5f;
				float w0 = ((x1 - px) * (y2 - py) - (y1 - py) * (x2 - px)) / area;
				float w1 = ((x2 - px) * (y0 - py) - (y2 - py) * (x0 - px)) / area;
				float w2 = 1 - w0 - w1;
				if (w0 < 0 || w1 < 0 || w2 < 0)
				{
					continue;
				}
				float z = w0 * z0 + w1 * z1 + w2 * z2;
				int offset = y * Canvas2.width + x;
				if (z < depth[offset])
				{
					depth[offset] = z;
					Canvas2.pixels[offset] = rgb;
				}
			}
		}
	}
}
