package unnamed;

import java.nio.Buffer;

/**
 * A render state that can draw a region of pixels from a buffer.
 */
public interface RenderTarget
{
	/**
	 * java.nio.Buffer is the supertype of every typed buffer, so any element type can be passed.
	 */
	void drawRegion(int w, int h, int xOffset, boolean flipUpSideDown, int colorBitsPerPixel, Buffer pixels);
}
