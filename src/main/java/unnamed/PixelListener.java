package unnamed;

import com.jogamp.opengl.GLAutoDrawable;

import java.util.EventListener;

/**
 * Receives pixel lifecycle callbacks; the draw callback also carries the region, given as offset
 * then size.
 */
public interface PixelListener extends EventListener {

	/**
	 * @param event The pixel event.
	 */
	void onPixelBegin(GLAutoDrawable event);
	
	/**
	 * @param event The pixel event.
	 */
	void onPixelEnd(GLAutoDrawable event);
	
	/**
	 * @param event The pixel event.
	 */
	void onPixelUpdate(GLAutoDrawable event);
	
	
	/**
	 * @param event The pixel event.
	 * @param xOffset The x offset of the region.
	 * @param yOffset The y offset of the region.
	 * @param width The width of the region.
	 * @param height The height of the region.
	 */
	void onPixelDraw(GLAutoDrawable event, int xOffset, int yOffset, int width, int height);
}
