package unnamed;

import net.runelite.rs.api.RSAbstractRasterProvider;

/**
 * Abstract RasterProvider class.
 */
public abstract class RasterProvider implements RSAbstractRasterProvider {

	/**
	 * The pixel array.
	 */
	public int[] pixels;
	/**
	 * The width of the raster in pixels.
	 */
	public int width;
	/**
	 * The height of the raster in pixels.
	 */
	public int height;
	/**
	 * The depth buffer.
	 */
	public float[] depths;

	/**
	 * Sets the size of the raster provider.
	 * 
	 * @param w The new width in pixels of the raster provider.
	 * @param h The new height in pixels of the raster provider.
	 */
	public abstract void setSize(int w, int h);

	/**
	 * Sets the size and offset of the raster provider.
	 * 
	 * @param w The new width in pixels of the raster provider.
	 * @param h The new height in pixels of the raster provider.
	 * @param xOff The new x offset in pixels of the raster provider.
	 * @param yOff The new y offset in pixels of the raster provider.
	 */
	public abstract void setSize(int w, int h, int xOff, int yOff);

	/**
	 * Reallocates the depth buffer for the size width times height if needed
	 * and passes the buffers to the {@link Canvas2} rasterizer.
	 */
	public final void reset() {
		// Clamped at zero so a negative product, from an unset or negative dimension, never
		// reaches the array size; a 0 by 5 raster gives an empty depth buffer.
		int length = Math.max(0, width * height);

		// Reallocates only when the pixel count changes, so a 20 by 10 raster resized to 10 by 20
		// keeps its 200-entry buffer and its old depth values.
		if (depths == null || depths.length != length) {
			depths = new float[length];
		}

		// Runs even when the depth buffer is kept, so the current pixel array and size are always
		// handed over.
		Canvas2.setBuffer(height, width, pixels, depths);
	}
}
