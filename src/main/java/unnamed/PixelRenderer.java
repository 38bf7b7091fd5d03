/*
 * Declares operations that draw, blit and copy pixel regions from raw NIO buffers, adding to the
 * RenderTarget and Canvas4 contracts.
 */
package unnamed;

import java.nio.Buffer;

// @formatter:off
/**
 * Provides pixel rendering operations.
 */
public interface PixelRenderer extends RenderTarget, Canvas4 {	
	
	/**
	 * Redeclares a method inherited from a supertype, so it must keep the same parameter order.
	 */
	@Override
	void drawRegion(int w, int h, int xOffset, boolean flipUpSideDown, int colorBitsPerPixel, Buffer pixels);
	
	void blit(int x, int y, int w, Buffer pixels, int colorBitsPerPixel);
	
	void copyRegion(int x, int y, int width, int height, int colorBitsPerPixel, Buffer pixels);
	
	void drawBuffer(int x, int y, int width, int height, Buffer pixels);
}
// @formatter:on
